package databinding

/** The manufacturer item screen's binding under the name the slide-in of its bottom navigation (ViewActionHandler kind 6) casts to. */
typealias BottomNavBinding = ManufacturerDetailBinding
