package app.checkout

import androidx.lifecycle.ViewModelProvider
import app.utils.CoroutineBuilders
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.UriHandler
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.biometric.ErrorEvent
import app.payment.CheckoutViewModel
import app.payment.createOrder
import app.view.CheckoutView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialog.DialogBuilder
import kotlinx.coroutines.launch

/**
 * The checkout bottom sheet: the item in its arguments ("item") is reserved and paid through
 * [viewModel]. Its content is the "checkout_flow" graph that CheckoutNavLambda builds.
 */
class PaymentSheetFragment : BottomSheetDialogFragment(), CheckoutView {
    /** The graph's factory of the host activity, with this sheet's arguments as saved state. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)
    /**
     * Built by the factory above, so it receives this sheet's arguments as saved state.
     */
    val viewModel: CheckoutViewModel by viewModels()

    /** Set once an order was created and the payment screen was asked for. */
    var paymentStarted = false
    /**
     * Set when the Compose content first runs. It is null before onCreateView's content composes,
     * so code outside the composition can navigate only after that.
     */
    var navController: NavHostController? = null

    /**
     * Returns the same instance as the viewModel property.
     */
    fun viewModel(): CheckoutViewModel = viewModel

    /** False when the sheet is closed by a cancelled checkout: no dismiss result is sent then. */
    var notifyDismiss = true
    var isPaying = false
    /**
     * Null before the dialog exists, or when the dialog is not a BottomSheetDialog.
     */
    val bottomSheetBehavior get() = (dialog as? BottomSheetDialog)?.behavior
    /**
     * The same behavior as bottomSheetBehavior.
     */
    val bottomSheet get() = bottomSheetBehavior

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                val controller = rememberNavController()
                navController = controller
                // Back is routed to CheckoutNavLambda's case 3 instead of the default dismiss.
                BackHandler { CheckoutNavLambda(this@PaymentSheetFragment, 3)(null) }
                NavHost(controller, "checkout_flow") { CheckoutNavLambda(this@PaymentSheetFragment, 2)(this) }
                // Runs once when it enters the composition. The reload must come first because
                // collect suspends for as long as the effect lives.
                LaunchedEffect(Unit) {
                    viewModel.reloadCheckout()
                    // A failed reservation or load shows the sheet's error view.
                    viewModel.uiEvents.events.collect { if (it is ErrorEvent) viewModel.errorStateFlow.value = it.error }
                }
            }
        }

    /**
     * Opened again after the saved-card payment's biometric step did not pay the order: the sheet
     * is back on checkout with its payment reset and says the payment failed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation, so a recreated sheet does not show the failure again. The post
        // waits until the view is attached and laid out.
        if (savedInstanceState == null && arguments?.getBoolean("isBackFromBiometrics") == true) view.post(CheckoutDialogRunnable(this, 0))
    }

    /** Reserves the item with the selected payment method: the order is created on the backend. */
    fun reserve() {
        viewModel.trackCheckoutReserve()
        // Launched in the view model's scope, so the order creation survives a view recreation.
        viewModel.viewModelScope.launch { viewModel.createOrder(this@PaymentSheetFragment) }
    }

    /** The charity footer's purchase: its buy link when the sheet has one, else a reservation. */
    fun onReserveClicked(uriHandler: UriHandler) {
        val link = arguments?.getString("defaultBuyDynamicLink")
        // A buy link takes the place of the reservation; the reservation runs only when the
        // arguments hold no link.
        if (link != null) uriHandler.openUri(link) else reserve()
    }

    fun showMessage(title: Int, message: Int) {
        DialogBuilder(requireActivity()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(android.R.string.ok)
            // Anchored to the sheet's view so the dialog is placed against the sheet.
            setAnchorView(requireView())
        }.show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skipped when notifyDismiss was cleared, so a cancelled checkout sends no result.
        if (notifyDismiss) setFragmentResult("checkout_dismissed", bundleOf())
    }

    /** Opens a link of the sheet (terms, allergens...) in the browser. */
    fun onLinkClicked(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /**
         * Builds the sheet's argument bundle. The keys must match the ones read back through
         * arguments and the saved state.
         */
        private fun newSheet(item: BasicItem, defaultBuyDynamicLink: String?, returnUrl: String?, isBackFromBiometrics: Boolean) =
            PaymentSheetFragment().apply {
                arguments = bundleOf(
                    "item" to item,
                    "defaultBuyDynamicLink" to defaultBuyDynamicLink,
                    "return_url" to returnUrl,
                    "isBackFromBiometrics" to isBackFromBiometrics,
                )
            }

        /**
         * Keeps the return URL and the biometric flag from the caller.
         */
        fun newCheckoutPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?, paymentItemViewReturnUrl: String, isBackFromBiometrics: Boolean) =
            newSheet(item, defaultBuyDynamicLink, paymentItemViewReturnUrl, isBackFromBiometrics)

        /**
         * Same as newCheckoutPaymentSheet, but never opened as a return from biometrics.
         */
        fun newCheckoutFlowPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?, paymentItemViewReturnUrl: String) =
            newSheet(item, defaultBuyDynamicLink, paymentItemViewReturnUrl, false)

        /**
         * Has no return URL and is never a return from biometrics.
         */
        fun newPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?) =
            newSheet(item, defaultBuyDynamicLink, null, false)
    }
}
