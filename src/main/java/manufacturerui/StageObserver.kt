package manufacturerui

import android.view.View
import android.widget.Toast
import app.checkout.DeferredLayoutListener
import app.item.holder.FaqScrollListener
import com.app.tgtg.R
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
        // Any stage other than 0 or 1 is handled as the error flag.
        when (stage) {
            // A null item is ignored, and the screen stays as it was.
            0 -> (value as ManufacturerItem?)?.let { showItem(it) }
            // Any value but true, null included, hides the loading view.
            1 -> activity.binding.loadingView.visibility = if (value == true) View.VISIBLE else View.GONE
            // A failed load flags true when a cached copy of the item exists, which is shown
            // instead, and false when none does: then the user is told it went wrong.
            else -> if (value == true) activity.viewModel.cachedItem()?.let { showItem(it) }
                else if (value == false) Toast.makeText(activity, R.string.msg_something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showItem(item: ManufacturerItem) {
        // displayName wins when set, and the information name is the fallback.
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
