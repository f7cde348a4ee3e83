package com.braze.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment

/** Stand-in for the in-app message library's news feed fragment: its feed list's touches go to its gesture detector. */
open class BrazeFeedFragment : Fragment() {
    /** Follows the feed list's gestures once the feed has a list. */
    var gestureDetector: GestureDetector? = null

    companion object {
        /** The feed list's touch handler: [fragment]'s gesture detector takes the touch; without one it is not handled. */
        @JvmStatic
        fun v(fragment: BrazeFeedFragment, view: View, event: MotionEvent): Boolean = fragment.gestureDetector?.onTouchEvent(event) ?: false
    }
}
