package listitem

enum class ItemKind {
    BASE_ITEM,
}
