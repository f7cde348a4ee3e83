/*
 * Binds the auto-refund screen's progress circle and its two bottom buttons to typed fields on a
 * LinearLayout root. inflate hands the new root to bind, which finds each view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/activity_auto_refund.xml, written by hand in the generated form. */
class ActivityAutoRefundBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val refundProgressCircle: ProgressBar,
    @JvmField val bottomButton: Button,
    @JvmField val bottomSecondaryActionButton: Button,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityAutoRefundBinding {
            // Passing attachToRoot false makes inflate return the inflated root rather than the
            // parent. The root is what bind needs, so attaching is done separately on the next
            // line.
            val root = inflater.inflate(R.layout.activity_auto_refund, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind also works on a tree inflated elsewhere, as long as its root is a LinearLayout
         * holding all three ids.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityAutoRefundBinding =
            ActivityAutoRefundBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.refundProgressCircle),
                ViewCompat.requireViewById(rootView, R.id.bottomButton),
                ViewCompat.requireViewById(rootView, R.id.bottomSecondaryActionButton),
            )
    }
}
