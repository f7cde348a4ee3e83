package itemdetail

import com.app.tgtg.activities.itemview.ItemViewActivity

/** Progress of the item screen's collapsing header; [kind] 1 fades the toolbar's store name in as the header collapses. */
class ItemMotionLambda(private val activity: ItemViewActivity, private val kind: Int) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // Progress 0 hides the store name, and 1 shows it fully.
        activity.binding.toolbarStoreName.alpha = progress
    }
}
