/*
 * Collects the views of a loyalty card status dialog: two title texts, a custom LoyaltyCardView, a
 * Lottie animation, a subtitle, a redeem button and a close text. inflate inflates the dialog
 * layout and passes it to bind. bind resolves each field by id in constructor order, so the first
 * missing id stops the whole binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView

/** View binding of layout/loyalty_card_status_dialog.xml, written by hand in the generated form. */
class LoyaltyCardStatusDialogBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvDialogTitle: TextView,
    @JvmField val tvDialogTitleNine: TextView,
    @JvmField val cvLoyaltyCard: LoyaltyCardView,
    @JvmField val laAnimationNine: LottieAnimationView,
    @JvmField val tvSubtitle: TextView,
    @JvmField val btnRedeem: Button,
    @JvmField val tvClose: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LoyaltyCardStatusDialogBinding {
            val root = inflater.inflate(R.layout.loyalty_card_status_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById infers its target type from each constructor parameter. An id whose view
         * is of another class, say a plain View where LottieAnimationView is expected, throws
         * ClassCastException here rather than later when the field is used.
         */
        @JvmStatic
        fun bind(rootView: View): LoyaltyCardStatusDialogBinding =
            LoyaltyCardStatusDialogBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.tvDialogTitle),
                ViewCompat.requireViewById(rootView, R.id.tvDialogTitleNine),
                ViewCompat.requireViewById(rootView, R.id.cvLoyaltyCard),
                ViewCompat.requireViewById(rootView, R.id.laAnimationNine),
                ViewCompat.requireViewById(rootView, R.id.tvSubtitle),
                ViewCompat.requireViewById(rootView, R.id.btnRedeem),
                ViewCompat.requireViewById(rootView, R.id.tvClose),
            )
    }
}
