package flashsales

import androidx.compose.runtime.Composer
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.flashsales.item.FlashSalesItemContent
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import flashitem.CheckoutBackCallback
import runtime.ComposeBridge

/**
 * The flash sale item screen's content (a compiled composable lambda): the fuller [FlashSalesItemContent] of
 * [activity]'s view model, which reads the loading state and the item itself.
 */
class FlashSalesContent(
    private val isReserved: Boolean?,
    private val activity: FlashSalesItemActivity,
    private val isLoading: Boolean,
    private val item: FlashSalesItem?,
) : Function2<Composer, Int, Unit> {
    /**
     * isReserved, isLoading and item go unread here; the content reads all of this from the view
     * model.
     */
    override fun invoke(composer: Composer, changed: Int) = ComposeBridge.call(composer, 1613371607) {
        // Each run of this block makes a new back callback holding the activity.
        FlashSalesItemContent(activity.viewModel, CheckoutBackCallback(activity))
    }
}
