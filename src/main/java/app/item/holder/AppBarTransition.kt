package app.item.holder

/** One step of the item screen's app bar collapsing: whether the header controls show, and the collapse progress (0 to 1). */
data class AppBarTransition(
    val headerVisibility: Boolean,
    val progress: Float,
)
