/*
 * Reports view events for the items that a LinearLayoutManager currently shows. It walks the
 * visible position range and skips positions without an item, item id or view. For the rest it
 * marks the key in the repository's pendingItems, waits 300 ms on the main dispatcher and emits a
 * repository-built event only if the view is still visible.
 */
package app.ui.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.ItemRepository
import app.tracking.ItemViewEvent
import app.tracking.SessionInfo
import app.ui.view.OrderCardComposables
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class VisibleItemsLoader(
    private val layoutManager: LinearLayoutManager,
    private val items: List<BasicItem?>,
    private val repository: ItemRepository,
    private val sessionInfo: SessionInfo,
    private val listId: String,
    private val firstRowIndex: Int,
    private val firstColumnIndex: Int,
    private val onItem: (ItemViewEvent?) -> Unit
) {
    suspend fun load() {
        val first = layoutManager.findFirstVisibleItemPosition()
        // Clamped to the list: if positions 3 to 10 are shown but items holds 8 entries, last
        // becomes 7; an empty list gives -1.
        val last = minOf(layoutManager.findLastVisibleItemPosition(), items.size - 1)
        // -1 means no visible position or no items; if first exceeds last the loop below simply
        // does not run.
        if (first == -1 || last == -1) return

        for (position in first..last) {
            val item: BasicItem
            val id: String
            val view: View?
            val rowIndex: Int
            val columnIndex: Int

            val currentItem = items[position] ?: continue

            id = (currentItem.information?.itemId ?: continue) + sessionInfo
            // Positions with no laid-out view yield null and are skipped.
            view = layoutManager.findViewByPosition(position)
            if (view != null) {
                item = currentItem
                // A horizontal list uses the position as the row and firstColumnIndex as the
                // column; a vertical list does the reverse, so vertical position 4 with
                // firstRowIndex 2 gives row 2, column 4.
                rowIndex =
                    if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) position else firstRowIndex
                columnIndex =
                    if (layoutManager.orientation == LinearLayoutManager.VERTICAL) position else firstColumnIndex
            } else {
                continue
            }

            val itemEvent = withContext(Dispatchers.Main) {
                // Keys that are already pending or reported are skipped, so scrolling back to an
                // item does not report it again.
                if (repository.pendingItems.containsKey(id) || !OrderCardComposables.isViewVisible(view))
                    null
                else {
                    // Marked before the delay so an overlapping pass over the same position finds
                    // the key and skips it.
                    repository.pendingItems[id] = item
                    // Report only if the view is still visible after a short delay.
                    delay(300)
                    if (OrderCardComposables.isViewVisible(view))
                        repository.buildItemEvent(
                            item = item,
                            sessionInfo = sessionInfo,
                            listId = listId,
                            rowIndex = rowIndex,
                            columnIndex = columnIndex
                        )
                    else {
                        repository.pendingItems.remove(id)
                        null
                    }
                }
            }
            // Null results never reach the callback; items are handled one after another, each
            // reported one costing about 300 ms.
            itemEvent?.let(onItem)
        }
    }
}
