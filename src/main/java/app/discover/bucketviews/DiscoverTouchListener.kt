package app.discover.bucketviews

import android.view.MotionEvent
import android.view.View
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.BrazeXamarinFormsFeedFragment
import gestures.TapTracker

/**
 * Touch listeners for swipeable views, tap tracking and the Braze feed fragments.
 */
class DiscoverTouchListener {

    class DragTapTouchListener(private val item: TapTracker) : View.OnTouchListener {
        /**
         * Returns false on every event, so tracking never consumes the touch.
         */
        override fun onTouch(view: View, p: MotionEvent): Boolean {
            // Only ACTION_UP counts as a tap.
            if (p.action == MotionEvent.ACTION_UP) {
                val difference = System.currentTimeMillis() - item.lastTapTime
                // A tap more than 300 ms after the last one starts over
                if (difference < 0L || difference > 300L) {
                    item.isTapPending = false
                }
                // The tracker is always reset and marked pending after a tap is cleared, so each
                // release starts a new pending tap.
                item.reset()
                item.isTapPending = true
                item.lastTapTime = System.currentTimeMillis()
            }
            return false
        }
    }

    class BrazeViewAdapter(private val currentView: BrazeFeedFragment) : View.OnTouchListener {
        override fun onTouch(
            view: View,
            event: MotionEvent
        ): Boolean {
            return BrazeFeedFragment.v(currentView, view, event)
        }
    }

    class XamarinFormsAdapter(private val currentView: BrazeXamarinFormsFeedFragment) : View.OnTouchListener {
        override fun onTouch(
            view: View,
            event: MotionEvent
        ): Boolean {
            return BrazeXamarinFormsFeedFragment.b(currentView, view, event)
        }
    }

    /**
     * Adapter for use with SwipeableView that handles gesture detection
     *
     * @param currentView the SwipeableView containing the gesture detector
     */
    class SwipeableViewAdapter(private val currentView: SwipeableView) : View.OnTouchListener {
        override fun onTouch(
            view: View,
            event: MotionEvent
        ): Boolean {
            // A NullPointerException from the detector is swallowed, and the touch is reported as
            // not handled.
            try {
                return currentView.mDetector.onTouchEvent(event)
            } catch (ex: NullPointerException) {
                // no-op
            }
            return false
        }
    }

}
