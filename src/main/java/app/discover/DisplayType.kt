package app.discover

/** How a flash-sales bucket lays out its cards: a horizontal strip or a vertical list. */
enum class DisplayType {
    /**
     * ItemsBucketView builds its flash-sales strip adapter with HORIZONTAL.
     */
    HORIZONTAL,
    VERTICAL,
}
