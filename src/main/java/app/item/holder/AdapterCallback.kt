package app.item.holder

/** The name the paged list's holders give to [ItemChangedCallback], which the adapter passes them. */
typealias AdapterCallback = ItemChangedCallback
