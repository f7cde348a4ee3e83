/*
 * Binds the settings toolbar layout: a FrameLayout root with a LinearLayout toolbar, a back
 * ImageButton and a title TextView beneath it. bind resolves all three by id from the root, so how
 * they are nested does not matter to the lookup.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/settings_toolbar.xml, written by hand in the generated form. */
class SettingsToolbarBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val toolbar: LinearLayout,
    @JvmField val backButton: ImageButton,
    @JvmField val toolbarText: TextView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SettingsToolbarBinding {
            val root = inflater.inflate(R.layout.settings_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is cast to FrameLayout and toolbar is typed LinearLayout, so changing either
         * tag in the XML means changing the matching type here.
         */
        @JvmStatic
        fun bind(rootView: View): SettingsToolbarBinding =
            SettingsToolbarBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.toolbar),
                ViewCompat.requireViewById(rootView, R.id.backButton),
                ViewCompat.requireViewById(rootView, R.id.toolbarText),
            )
    }
}
