package items

/** The kind of row an impression is tracked for. */
enum class ItemType {
    /**
     * Renaming changes name(), and this single entry is ordinal 0.
     */
    DELIVERY_CATEGORY_ITEM,
}
