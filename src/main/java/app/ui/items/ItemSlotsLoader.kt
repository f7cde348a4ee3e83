/*
 * Walks the slots in order and reports each slot whose view stays visible for 300 ms, once per
 * key. The repository's pendingSlots map is the shared state: a key is added before the wait and
 * stays after a report, which blocks repeats. It is removed when the view has gone or the wait is
 * cancelled.
 */
package app.ui.items

import app.data.ItemRepository
import app.item.holder.ItemSlot
import app.tracking.ItemViewEvent
import app.tracking.SessionInfo
import app.ui.view.OrderCardComposables
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ItemSlotsLoader(
    private val items: List<ItemSlot?>,
    private val repository: ItemRepository,
    private val sessionInfo: SessionInfo,
    private val onItem: (ItemViewEvent?) -> Unit
) {
    suspend fun load() {
        for (item in items) {
            if (item == null) continue
            val target = item.target ?: continue
            val itemId = target.itemId ?: continue
            val view = item.view ?: continue
            // Key for pendingSlots, built from the item id and the session info, so deduplication
            // is per item and session.
            val id = itemId + sessionInfo
            val itemEvent = withContext(Dispatchers.Main) {
                // Skips keys that are already pending or reported, and views that are not visible
                // right now; nothing is marked in that case.
                if (repository.pendingSlots.containsKey(id) || !OrderCardComposables.isViewVisible(view))
                    null
                else {
                    // Marked before the delay so a second pass over the same slot during the wait
                    // finds the key and skips it.
                    repository.pendingSlots[id] = target
                    // Report only if the view is still visible after a short delay.
                    try {
                        delay(300)
                    } catch (e: CancellationException) {
                        // A wait cut short reports nothing, so a later pass can report the slot.
                        repository.pendingSlots.remove(id)
                        throw e
                    }
                    // Visibility is checked again after the wait, so a slot scrolled away within
                    // 300 ms yields no event.
                    if (OrderCardComposables.isViewVisible(view))
                        ItemViewEvent(
                            "",
                            AppInfo.deviceId(),
                            AppInfo.channelId(),
                            target.itemId,
                            sessionInfo,
                            target.position ?: 0,
                            null,
                            item.rowIndex,
                            item.columnIndex,
                            target.source,
                            null,
                            null,
                            "Android",
                            "24.4.20",
                            null,
                        )
                    else {
                        repository.pendingSlots.remove(id)
                        null
                    }
                }
            }
            // Runs after leaving the main context. Null results (duplicate, hidden or gone) never
            // reach the callback. Slots are handled one after another, so three reported slots
            // take about 900 ms.
            itemEvent?.let(onItem)
        }
    }
}
