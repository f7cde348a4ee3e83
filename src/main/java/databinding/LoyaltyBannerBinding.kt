/*
 * Gives typed access to a loyalty banner's close image and close text, its logo and three content
 * texts. bind walks the root once, looking each child up by id; inflate is a thin wrapper that
 * inflates first and then calls bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/loyalty_banner.xml, written by hand in the generated form. */
class LoyaltyBannerBinding(
    private val rootView: FrameLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val imgLogo: ImageView,
    @JvmField val loyaltyBanner: FrameLayout,
    @JvmField val tvContent1: TextView,
    @JvmField val tvContent1Bis: TextView,
    @JvmField val tvContent2: TextView,
    @JvmField val tvBtnClose: TextView,
) {
    /**
     * Returns the same view object that was given to bind.
     */
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LoyaltyBannerBinding {
            val root = inflater.inflate(R.layout.loyalty_banner, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The constructor here is public, and loyaltyBanner is not looked up: the root itself is
         * passed a second time, so loyaltyBanner and root refer to the same FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): LoyaltyBannerBinding =
            LoyaltyBannerBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.btnClose),
                ViewCompat.requireViewById(rootView, R.id.imgLogo),
                rootView,
                ViewCompat.requireViewById(rootView, R.id.tvContent1),
                ViewCompat.requireViewById(rootView, R.id.tvContent1Bis),
                ViewCompat.requireViewById(rootView, R.id.tvContent2),
                ViewCompat.requireViewById(rootView, R.id.tvBtnClose),
            )
    }
}
