package w1

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Animator updates of the item screen; [kind] 1 sets the content container's height to the animated value. */
class s0_2(private val kind: Int, private val activity: ItemViewActivity, private val animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val container = activity.binding.contentContainer
        container.layoutParams = container.layoutParams.apply { height = (animator.animatedValue as Float).toInt() }
    }
}
