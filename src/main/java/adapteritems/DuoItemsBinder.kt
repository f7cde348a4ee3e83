package adapteritems

/** The modular feed's two-item row, under the name its adapter gives it. */
typealias DuoItemsBinder = carousel.StoreItemViewHolder
