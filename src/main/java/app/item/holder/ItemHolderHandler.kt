package app.item.holder

/** Marker interface of the dependency graph, implemented by ActivityComponentImpl; it has no members. */
interface ItemHolderHandler
