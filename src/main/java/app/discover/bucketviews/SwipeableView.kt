package app.discover.bucketviews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/** The discover page's container that follows swipes over its list; a long, fast fling turns [swipeEnabled] off for all. */
class SwipeableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The gesture detector the list's touches are handed to. */
    val mDetector = GestureDetector(context, SwipeGestureListener())

    /**
     * Each page builds its own adapter, but the flag it works on, swipeEnabled, is shared by every
     * instance.
     */
    private val swipeListener = DiscoverTouchListener.SwipeableViewAdapter(this)

    /** Every touch over the page, its list's included, goes by the swipe detector first, which never takes it. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The swipe listener's result is ignored, so the event still reaches the children below.
        swipeListener.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A companion var is one value for the whole process; turning it off on one page turns it off
     * on all of them.
     */
    companion object {
        /** Whether swiping is still on; one far, fast fling turns it off. */
        @JvmStatic
        var swipeEnabled = true
    }
}
