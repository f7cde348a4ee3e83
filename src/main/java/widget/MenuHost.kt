package widget

/** Marker of an object that hosts a toolbar's menus; it has no members. */
interface MenuHost
