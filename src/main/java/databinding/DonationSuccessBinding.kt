/*
 * Holds the donation success screen's LottieAnimationView and continue button inside a
 * LinearLayout root; inflate builds the tree, bind resolves it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** View binding of layout/donation_success.xml, written by hand in the generated form. */
class DonationSuccessBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val btnContinue: Button,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Parent only shapes layout params unless attachToParent is true, in which case the view
         * is added to it.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DonationSuccessBinding {
            val root = inflater.inflate(R.layout.donation_success, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * animationView and btnContinue are looked up by ID below the root; a missing one throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): DonationSuccessBinding =
            DonationSuccessBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.animationView),
                ViewCompat.requireViewById(rootView, R.id.btnContinue),
            )
    }
}
