/*
 * Binds a single money-saved row, a LinearLayout with a period text and an amount text. inflate
 * inflates the row layout and passes it to bind, which looks up both texts by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/money_saved_item.xml, written by hand in the generated form. */
class MoneySavedItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val period: TextView,
    @JvmField val amount: TextView,
) {
    /**
     * Returns the LinearLayout that was passed to bind.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): MoneySavedItemBinding {
            val root = inflater.inflate(R.layout.money_saved_item, parent, false)
            // With attachToParent true the row is added at the end of parent, because addView
            // without an index appends.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MoneySavedItemBinding =
            MoneySavedItemBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.period),
                ViewCompat.requireViewById(rootView, R.id.amount),
            )
    }
}
