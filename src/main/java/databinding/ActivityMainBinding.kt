/*
 * Binds the main screen's message view on a FrameLayout root. There is no inflate, so callers
 * inflate the layout themselves and pass its root to bind.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import errorview.MessageView

/** View binding of layout/activity_main.xml, written by hand in the generated form. */
class ActivityMainBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val messageView: MessageView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        /**
         * bind throws ClassCastException for a non-FrameLayout root and IllegalArgumentException
         * when messageView is missing.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityMainBinding =
            ActivityMainBinding(rootView as FrameLayout, ViewCompat.requireViewById(rootView, R.id.messageView))
    }
}
