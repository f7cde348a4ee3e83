/*
 * Binds a money-saved toolbar holding a back ImageButton and a title text in a LinearLayout. Both
 * entry points end in bind, which casts the root and resolves the two children; the binding sets
 * no click handling or text, so the caller supplies both.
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

/** View binding of layout/money_saved_toolbar.xml, written by hand in the generated form. */
class MoneySavedToolbarBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnBack: ImageButton,
    @JvmField val title: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): MoneySavedToolbarBinding {
            val root = inflater.inflate(R.layout.money_saved_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MoneySavedToolbarBinding =
            MoneySavedToolbarBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.btnBack),
                ViewCompat.requireViewById(rootView, R.id.title),
            )
    }
}
