/*
 * Binds the referral card layout: a FrameLayout root with the referral TextView and a close
 * ImageButton, which bind resolves by id after inflate creates the tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/user_referral_card.xml, written by hand in the generated form. */
class UserReferralCardBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val referralText: TextView,
    @JvmField val closeButton: ImageButton,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): UserReferralCardBinding {
            // The third argument stays false whatever attachToParent is, so the inflater returns
            // the card's own root rather than parent; bind depends on that root to cast it to
            // FrameLayout.
            val root = inflater.inflate(R.layout.user_referral_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): UserReferralCardBinding =
            UserReferralCardBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.referralText),
                ViewCompat.requireViewById(rootView, R.id.closeButton),
            )
    }
}
