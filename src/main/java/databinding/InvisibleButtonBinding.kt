package databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/view_discover_invisible_button.xml (a strip's "see all" header), written by hand in the generated form. */
class InvisibleButtonBinding private constructor(
    private val rootView: View,
    @JvmField val invisibleButton: View,
) {
    val root: View
        get() = rootView

    companion object {
        /**
         * There is no inflate here, so the caller passes in an already inflated view. A missing
         * invisibleButton id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): InvisibleButtonBinding =
            InvisibleButtonBinding(rootView, ViewCompat.requireViewById(rootView, R.id.invisibleButton))
    }
}
