/*
 * Binds the donation screen, whose root is a FrameLayout. It covers a header and an info block,
 * each bound through its own binding, plain overlay and close views, a back button with its
 * container, an end title, a bottom bar and a positive button. inflate builds the tree and bind
 * fills the fields in constructor order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/activity_donation.xml, written by hand in the generated form. */
class ActivityDonationBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val headerLayout: DonationHeaderBinding,
    @JvmField val overlayView: View,
    @JvmField val contentView: LinearLayout,
    @JvmField val donationInfo: DonationInfoBinding,
    @JvmField val overlayCloseView: View,
    @JvmField val ibBackContainer: FrameLayout,
    @JvmField val ibBack: ImageButton,
    @JvmField val titleEnd: TextView,
    @JvmField val bottomNav: FrameLayout,
    @JvmField val btnPositive: Button,
) {
    /**
     * root is typed FrameLayout because bind casts to FrameLayout, so a layout whose root is
     * another type fails there.
     */
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityDonationBinding {
            // attachToRoot stays false so that bind receives the inflated FrameLayout rather than
            // the parent.
            val root = inflater.inflate(R.layout.activity_donation, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * overlayView and overlayCloseView are typed as plain View, so any view class under those
         * ids is accepted. The other fields must match their declared type, or the generic lookup
         * fails with ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityDonationBinding =
            ActivityDonationBinding(
                rootView as FrameLayout,
                DonationHeaderBinding.bind(ViewCompat.requireViewById(rootView, R.id.headerLayout)),
                ViewCompat.requireViewById(rootView, R.id.overlayView),
                ViewCompat.requireViewById(rootView, R.id.contentView),
                DonationInfoBinding.bind(ViewCompat.requireViewById(rootView, R.id.donationInfo)),
                ViewCompat.requireViewById(rootView, R.id.overlayCloseView),
                ViewCompat.requireViewById(rootView, R.id.ibBackContainer),
                ViewCompat.requireViewById(rootView, R.id.ibBack),
                ViewCompat.requireViewById(rootView, R.id.titleEnd),
                ViewCompat.requireViewById(rootView, R.id.bottomNav),
                ViewCompat.requireViewById(rootView, R.id.btnPositive),
            )
    }
}
