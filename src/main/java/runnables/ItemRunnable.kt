package runnables

import app.item.holder.ItemViewModel
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * A follow-up an item screen posts after its item loaded; [kind] says which. Kind 23 is the
 * manufacturer item's follow-up (LoadItemCoroutine), whose work joins with the screen's later
 * issues: it does nothing yet.
 */
class ItemRunnable(
    val kind: Int,
    val viewModel: ItemViewModel,
    val item: ManufacturerItem,
) : Runnable {
    /**
     * Does nothing for any kind, 23 included.
     */
    override fun run() {
    }
}
