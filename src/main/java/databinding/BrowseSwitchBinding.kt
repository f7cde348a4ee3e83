/*
 * Exposes the SwitchCompat of browse_switch; BrowseBinding binds it from its included view with ID
 * switchBinding, and inflate serves standalone use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/browse_switch.xml, written by hand in the generated form. */
class BrowseSwitchBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val switch: SwitchCompat,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        /**
         * Adds the view to parent only when attachToParent is true; otherwise parent just shapes
         * the layout params.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BrowseSwitchBinding {
            val root = inflater.inflate(R.layout.browse_switch, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The switch field is filled from the ID switchSoldOut, not from an ID of the same name,
         * so a renamed ID must be changed here.
         */
        @JvmStatic
        fun bind(rootView: View): BrowseSwitchBinding =
            BrowseSwitchBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.switchSoldOut),
            )
    }
}
