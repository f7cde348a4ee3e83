package sheetstyle

/** How a bottom-sheet dialog looks: its packed background and text colours and its icon. */
data class SheetStyle(
    val backgroundColor: Long,
    val iconRes: Int,
    val textColor: Long
)
