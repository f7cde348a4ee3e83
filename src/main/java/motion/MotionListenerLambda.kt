package motion

import com.app.tgtg.activities.itemview.ItemViewActivity

/** End of the item screen's header transition; [kind] 15: the header is collapsed when it settled in the end state. */
class MotionListenerLambda(private val kind: Int, private val activity: ItemViewActivity) : (Int) -> Unit {
    /**
     * The store name in the toolbar is fully shown only in the end state and hidden in every other
     * state.
     */
    override fun invoke(currentId: Int) {
        val collapsed = currentId == activity.binding.motionLayout.endState
        activity.binding.toolbarStoreName.alpha = if (collapsed) 1f else 0f
    }
}
