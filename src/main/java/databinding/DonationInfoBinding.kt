/*
 * Binds the donation info block, donationLogo, storeName and description, so callers fill logo and
 * texts through fields; inflate builds the block, bind resolves an existing one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/donation_info.xml, written by hand in the generated form. */
class DonationInfoBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val donationLogo: ImageView,
    @JvmField val storeName: TextView,
    @JvmField val description: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Inflates with attachToRoot false and attaches afterwards on request, so the binding's
         * root is the block itself.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DonationInfoBinding {
            val root = inflater.inflate(R.layout.donation_info, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Three lookups in constructor order; a missing ID throws IllegalArgumentException, a root
         * other than LinearLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): DonationInfoBinding =
            DonationInfoBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.donationLogo),
                ViewCompat.requireViewById(rootView, R.id.storeName),
                ViewCompat.requireViewById(rootView, R.id.description),
            )
    }
}
