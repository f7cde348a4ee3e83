package app.item.holder

import android.view.View

/** A shown item to report as seen: its target, its view, its position in the list and its row. */
class ItemSlot(
    val target: ItemTarget?,
    val view: View?,
    val position: Int,
    val rowIndex: Int,
) {
    /** In a carousel the slot's position is its column. */
    val columnIndex: Int get() = position
}
