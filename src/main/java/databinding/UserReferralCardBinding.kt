package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.tgtg.R

/** View binding of layout/user_referral_card.xml, written by hand in the generated form. */
class UserReferralCardBinding private constructor(
    private val rootView: FrameLayout,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): UserReferralCardBinding {
            val root = inflater.inflate(R.layout.user_referral_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): UserReferralCardBinding =
            UserReferralCardBinding(
                rootView as FrameLayout,
            )
    }
}
