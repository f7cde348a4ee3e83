/*
 * Exposes the custom amount input of the charity order screen, whose root is a LinearLayout.
 * inflate builds the tree and passes it to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.R

/** View binding of layout/activity_charity_order.xml, written by hand in the generated form. */
class ActivityCharityOrderBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val customAmount: InputFieldView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityCharityOrderBinding {
            val root = inflater.inflate(R.layout.activity_charity_order, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * This lookup uses findViewById, which returns null instead of throwing when no view has
         * that id. The other bindings here use requireViewById, which throws in that case.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityCharityOrderBinding =
            ActivityCharityOrderBinding(
                rootView as LinearLayout,
                rootView.findViewById(R.id.s18_custom_amount),
            )
    }
}
