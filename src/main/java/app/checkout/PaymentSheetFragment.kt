package app.checkout

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import app.payment.CheckoutViewModel
import app.view.CheckoutView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The checkout bottom sheet: the item in its arguments ("item") is reserved and paid through
 * [viewModel]. Its Compose content (CheckoutNavLambda's graph) joins when its screens do.
 */
class PaymentSheetFragment : BottomSheetDialogFragment(), CheckoutView {
    val viewModel: CheckoutViewModel by viewModels()

    /** Set once an order was created and the payment screen was asked for. */
    var paymentStarted = false
    var navController: NavHostController? = null

    fun viewModel(): CheckoutViewModel = viewModel

    /** Opens a link of the sheet (terms, allergens...) in the browser. */
    fun onLinkClicked(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        private fun newSheet(item: BasicItem, defaultBuyDynamicLink: String?, returnUrl: String?, isBackFromBiometrics: Boolean) =
            PaymentSheetFragment().apply {
                arguments = bundleOf(
                    "item" to item,
                    "defaultBuyDynamicLink" to defaultBuyDynamicLink,
                    "return_url" to returnUrl,
                    "isBackFromBiometrics" to isBackFromBiometrics,
                )
            }

        fun newCheckoutPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?, paymentItemViewReturnUrl: String, isBackFromBiometrics: Boolean) =
            newSheet(item, defaultBuyDynamicLink, paymentItemViewReturnUrl, isBackFromBiometrics)

        fun newCheckoutFlowPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?, paymentItemViewReturnUrl: String) =
            newSheet(item, defaultBuyDynamicLink, paymentItemViewReturnUrl, false)

        fun newPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?) =
            newSheet(item, defaultBuyDynamicLink, null, false)
    }
}
