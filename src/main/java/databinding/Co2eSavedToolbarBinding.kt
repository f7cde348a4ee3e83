/*
 * Binds a toolbar of two image buttons around a centred title, so callers set the title and button
 * handlers through fields; inflate builds the toolbar, bind resolves an existing one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/co2e_saved_toolbar.xml, written by hand in the generated form. */
class Co2eSavedToolbarBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnLeft: ImageButton,
    @JvmField val txtCenterTitle: TextView,
    @JvmField val btnRight: ImageButton,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Returns the toolbar detached unless attachToParent is true and parent isn't null.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): Co2eSavedToolbarBinding {
            val root = inflater.inflate(R.layout.co2e_saved_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * btnLeft, txtCenterTitle and btnRight are looked up in that order to match the
         * constructor; any missing ID throws IllegalArgumentException, a root other than
         * LinearLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): Co2eSavedToolbarBinding =
            Co2eSavedToolbarBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.btnLeft),
                ViewCompat.requireViewById(rootView, R.id.txtCenterTitle),
                ViewCompat.requireViewById(rootView, R.id.btnRight),
            )
    }
}
