package manufacturerui

import android.view.View
import app.checkout.DeferredLayoutListener
import app.item.holder.FaqScrollListener
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * Observer of the manufacturer item screen's load; [stage] says what it observes: 0 the loaded
 * item, 1 the loading flag, 2 the error flag.
 */
class StageObserver(
    private val activity: ManufacturerItemDetailsActivity,
    private val stage: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (stage) {
            0 -> (value as ManufacturerItem?)?.let { showItem(it) }
            1 -> activity.binding.loadingView.visibility = if (value == true) View.VISIBLE else View.GONE
            // An error is flagged only when a cached copy of the item exists, which is shown instead.
            else -> if (value == true) activity.viewModel.cachedItem()?.let { showItem(it) }
        }
    }

    private fun showItem(item: ManufacturerItem) {
        activity.binding.itemNameTopTvMnu.text = item.displayName ?: item.information.name
        activity.showFaqRows(item.information.manufacturerInformation?.faqList)
        // The FAQ rows are checked for visibility as the page scrolls.
        // The rows already in view count once the page is laid out, before any scroll.
        activity.binding.itemViewScrollViewMnu.viewTreeObserver.addOnGlobalLayoutListener(
            DeferredLayoutListener(activity.binding.itemViewScrollViewMnu, activity, item, 7)
        )
        activity.binding.itemViewScrollViewMnu.viewTreeObserver.addOnScrollChangedListener(FaqScrollListener(activity, item))
    }
}
