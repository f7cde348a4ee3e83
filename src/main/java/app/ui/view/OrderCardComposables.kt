package app.ui.view

import android.graphics.Rect
import android.view.View

/** View checks of the item lists' impression tracking. */
object OrderCardComposables {
    /** Whether [view] is shown and some of it is on the screen. */
    @JvmStatic
    fun isViewVisible(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())
}
