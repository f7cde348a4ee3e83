package Y6

import yb.ListItem

/** Told which row of a list was tapped. */
fun interface ItemClickHandler {
    /**
     * Receives the tapped row's item itself, not its position.
     */
    fun onItemClick(item: ListItem)
}
