package app.item.holder

/** The host a category card reports its "shop all" click to: the manufacturer list's host. */
typealias CategoryCardCallback = ItemChangedCallback
