/*
 * Turns one click into an item-screen action picked by the kind code fixed at construction, so one
 * listener class serves several buttons.
 */
package itemdetail

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Clicks of the item screen: [kind] 0 back, 1 share, 2 favourite, 3 the pickup view's purchase button. */
class ItemClickListener(private val activity: ItemViewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                // Share does nothing until the view model holds an item.
                val item = activity.viewModel.item.value ?: return
                // Null parts are dropped before joining, so a store "Bakery" and an item "Bag"
                // give "Bakery - Bag", and a single part gets no separator.
                val text = listOfNotNull(item.store.storeNameAndBranch, item.information.name).joinToString(" - ")
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                activity.startActivity(Intent.createChooser(share, null))
            }
            2 -> activity.viewModel.currentItem.value?.let { activity.viewModel.toggleFavorite(it) }
            else -> ItemViewActivity.openCheckout(activity)
        }
    }
}
