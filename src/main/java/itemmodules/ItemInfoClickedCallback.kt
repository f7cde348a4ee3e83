package itemmodules

/** Told of clicks on the item info section. */
interface ItemInfoClickedCallback
