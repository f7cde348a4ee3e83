/*
 * Builds a callback that fills a loyalty card status dialog binding. It first pushes the stamp
 * count, average price and shop details into the card view, then picks texts by stamp count, and
 * last wires the redeem and close buttons. With nine stamps the card view is hidden in favour of a
 * celebration animation, and the subtitle shows an estimated amount saved, in pounds for a US
 * locale and in kilograms elsewhere.
 */
package app.obnedor.loyalty

import android.view.View
import animation.AnimationCompletionListener
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.model.remote.payment.Price
import config.AppConfigHolder
import databinding.LoyaltyCardStatusDialogBinding
import extensions.AppExtensionFunctions
import java.math.RoundingMode
import java.text.DecimalFormat

fun LoyaltyCardStatusBinder(
    stamps: Int,
    avgPrice: Price?,
    storeName: String?,
    storeId: String?,
    onRedeem: () -> Unit,
    onClose: () -> Unit,
): (LoyaltyCardStatusDialogBinding) -> Unit = { binding ->
    with(binding) {
        cvLoyaltyCard.setStamps(stamps)
        cvLoyaltyCard.avgPrice = avgPrice
        cvLoyaltyCard.shopName = storeName
        cvLoyaltyCard.shopId = storeId
        cvLoyaltyCard.collectable = false

        // Counts 1 to 8 get one set of texts and 9 gets the celebration layout; zero, negative
        // counts and counts above 9 keep the layout's default texts.
        if (stamps in 1..8) {
            tvDialogTitle.text = AppExtensionFunctions.getStringFromBindingSafeSuspend(this, 2132018594)
            tvSubtitle.text = AppExtensionFunctions.getStringFromBindingSafeSuspend(this, 2132018593)
            btnRedeem.text = AppExtensionFunctions.getStringFromBindingSafeSuspend(this, 2132018592)
        } else if (stamps == 9) {
            tvDialogTitle.visibility = View.GONE
            tvDialogTitleNine.visibility = View.VISIBLE
            val savedFormat = AppExtensionFunctions.getStringFromBindingSafeSuspend(this, 2132018590)
            val unitFormat = if (AppConfigHolder.localeConfig.isUSA) {
                AppExtensionFunctions.getStringFromBindingSafeSuspend(this, 2132017527)
            } else {
                AppExtensionFunctions.getStringFromBindingSafeSuspend(this, 2132017526)
            }

            // The pattern keeps at most one decimal and DOWN truncates instead of rounding, so 9
            // stamps in pounds give 9 * 2.5 * 2.2046 = 49.6035, shown as 49.6; elsewhere 22.5
            // stays 22.5.
            val decimalFormat = DecimalFormat("#.#")
            decimalFormat.roundingMode = RoundingMode.DOWN
            // 2.5 kg per stamp; 2.2046 converts kilograms to pounds
            val amountSaved = if (AppConfigHolder.localeConfig.isUSA) {
                unitFormat.format(decimalFormat.format(stamps * 2.5f * 2.2046f))
            } else {
                unitFormat.format(decimalFormat.format(stamps * 2.5f))
            }
            // The number is placed into the unit string first, and that result into the
            // saved-amount string.
            tvSubtitle.text = savedFormat.format(amountSaved)

            btnRedeem.text = AppExtensionFunctions.getStringFromBindingSafeSuspend(this, 2132018589)
            cvLoyaltyCard.visibility = View.GONE
            laAnimationNine.visibility = View.VISIBLE
            // Each asset loads through a Lottie task, and its listener receives the binding with
            // its own code: 2 for the celebration and 3 for the confetti.
            LottieCompositionFactory.fromAsset(root.context, "loyalty_card_animation_9th_purchase_celebration.json")
                .addListener(AnimationCompletionListener(this, 2))
            LottieCompositionFactory.fromAsset(root.context, "loyalty_card_confetti_explosion.json")
                .addListener(AnimationCompletionListener(this, 3))
        }

        // Both handlers are set for every stamp count, including those outside 1 to 9.
        btnRedeem.setOnClickListener { onRedeem() }
        tvClose.setOnClickListener(DialogClickListener(0, onClose))
    }
}
