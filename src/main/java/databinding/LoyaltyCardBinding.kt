/*
 * Binds a loyalty card layout with a FrameLayout root and one exposed child, cvLoyaltyBanner,
 * typed only as a plain View, so callers must cast it for anything type-specific. inflate produces
 * the view and hands it to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/loyalty_card.xml, written by hand in the generated form. */
class LoyaltyCardBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val cvLoyaltyBanner: View,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LoyaltyCardBinding {
            val root = inflater.inflate(R.layout.loyalty_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind fails with a ClassCastException when the root is not a FrameLayout, before any
         * child lookup runs.
         */
        @JvmStatic
        fun bind(rootView: View): LoyaltyCardBinding =
            LoyaltyCardBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.cvLoyaltyBanner),
            )
    }
}
