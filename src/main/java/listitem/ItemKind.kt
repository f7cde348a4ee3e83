package listitem

/**
 * The kind of row an ItemWrapper is.
 */
enum class ItemKind {
    BASE_ITEM,
    /** The placeholder row of the NPS rating; its contents live in the adapter's rating list. */
    ITEM_EXTRA_4,
}
