/*
 * Reports manufacturer slot views with the same rule as the other loaders: mark the key pending,
 * wait 300 ms on the main dispatcher, and emit only if the view is still visible. Keys live in the
 * repository's pendingItems map, and the repository builds each event with no list id.
 */
package app.ui.items

import app.data.ItemRepository
import app.item.holder.ManufacturerSlot
import app.tracking.ItemViewEvent
import app.tracking.SessionInfo
import app.ui.view.OrderCardComposables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ManufacturerItemsLoader(
    private val items: List<ManufacturerSlot?>,
    private val repository: ItemRepository,
    private val sessionInfo: SessionInfo,
    private val onItem: (ItemViewEvent?) -> Unit
) {
    suspend fun load() {
        for (item in items) {
            if (item == null) continue
            val manufacturer = item.manufacturer ?: continue
            // Slots without manufacturer information or an item id are skipped and never marked
            // pending.
            val itemId = manufacturer.information?.itemId ?: continue
            val view = item.view ?: continue
            val id = itemId + sessionInfo
            val itemEvent = withContext(Dispatchers.Main) {
                if (repository.pendingItems.containsKey(id) || !OrderCardComposables.isViewVisible(view))
                    null
                else {
                    repository.pendingItems[id] = manufacturer
                    // Report only if the view is still visible after a short delay.
                    delay(300)
                    if (OrderCardComposables.isViewVisible(view))
                        // Row and column come straight from the slot, not from a layout position.
                        repository.buildItemEvent(
                            item = manufacturer,
                            sessionInfo = sessionInfo,
                            listId = null,
                            rowIndex = item.rowIndex,
                            columnIndex = item.columnIndex
                        )
                    else {
                        // Removing the key lets a later pass report this manufacturer once its
                        // view stays visible for the whole delay.
                        repository.pendingItems.remove(id)
                        null
                    }
                }
            }
            itemEvent?.let(onItem)
        }
    }
}
