package app.discover.bucketviews

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs
import logging.Logger

/**
 * Turns off swiping on [SwipeableView] once a fling goes far and fast enough.
 */
class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
    private val minDistanceX = 300
    private val minVelocityY = 300

    /**
     * Always returns false, so a fling is never reported as consumed.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // swipeEnabled lives on SwipeableView itself, so turning it off affects every swipeable
        // view.
        SwipeableView.apply {
            if (swipeEnabled) {
                try {
                    // Tests the horizontal distance moved, and compares horizontal velocity
                    // against minVelocityY.
                    if (e1 != null && abs(e2.x - e1.x) > minDistanceX && abs(velocityX) > minVelocityY) {
                        swipeEnabled = false
                    }
                } catch (mbEx: Exception) {
                    Logger.error(mbEx)
                }
            }
        }

        return false
    }
}
