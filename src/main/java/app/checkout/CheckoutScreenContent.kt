/*
 * Renders the checkout step of the payment sheet by expanding the host bottom sheet, collecting
 * the view model's flows as Compose state and passing them with callbacks into CheckoutSummary.
 * Remembered local flags tie the pieces together: summary callbacks set them, and the payment
 * options sheet, tooltip and overlay read them. Side effects run in LaunchedEffect blocks:
 * navigation to "errorView" on a new error, the GooglePayAvailabilityCheck whenever the payment
 * method list changes, and tracking each time the options sheet appears.
 */
package app.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavBackStackEntry
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.MutableStateFlow
import main.HostActivity
import main.UiState
import payment.PaymentOptionsSheet
import summary.CheckoutSummary
import tooltip.TooltipOverlay
import analytics.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsParam as TrackingParam
import util.describeItem

@OptIn(ExperimentalMaterial3Api::class)
class CheckoutScreenContent(private val fragment: PaymentSheetFragment) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This runs on every recomposition, so the sheet is forced back to expanded whenever this
        // screen recomposes.
        fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val priceSpecification = fragment.viewModel.priceSpecificationState.collectAsState()
        val price = fragment.viewModel.price.collectAsState()
        val quantity = fragment.viewModel.quantity.collectAsState()
        val address = fragment.viewModel.parcelAddress.collectAsState()
        // getItem() is read again at each use here; a null item gives false and null codes rather
        // than failing.
        val isManufacturerItem = fragment.viewModel.getItem()?.itemType == ItemType.MANUFACTURER
        val pickupCountryCode = (fragment.viewModel.getItem() as? ManufacturerItem)
            ?.store?.storeLocation?.address?.pickupCountry?.isoCode
        val estimatedDelivery = (fragment.viewModel.getItem() as? ManufacturerItem)
            ?.information?.manufacturerInformation?.estimatedDelivery
        val coroutineScope = rememberCoroutineScope()
        // remember keeps these flags across recompositions, but they reset once the screen leaves
        // composition.
        val showPaymentOptions = remember { mutableStateOf(false) }
        val paymentMethods = fragment.viewModel.paymentMethods.collectAsState()
        val selectedPaymentMethod = fragment.viewModel.selectedPaymentMethod.collectAsState()
        val purchaseInProgress = fragment.viewModel.purchaseInProgress.collectAsState()
        val voucherEnabled = fragment.viewModel.voucherEnabled.collectAsState()

        // Navigates once for each new non-null error.
        val error = fragment.viewModel.error.collectAsState().value
        LaunchedEffect(error) { if (error != null) fragment.navController?.navigate("errorView") }
        val tooltipAnchor = remember { mutableStateOf<LayoutCoordinates?>(null) }
        val showTooltip = remember { mutableStateOf(false) }
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // This timestamp is shared by the action given to the tooltip and the one given to the
        // summary, which take it and showTooltip in opposite argument order.
        val tooltipShownAt = remember { mutableLongStateOf(0L) }
        val showOverlay = remember { mutableStateOf(false) }
        // When the activity is not a HostActivity, a new flow holding UiState(0, 0, null) is
        // collected instead, so the options sheet still receives a value.
        val uiState = ((fragment.requireActivity() as? HostActivity)?.uiState
            ?: MutableStateFlow(UiState(0, 0, null))).collectAsState()

        // Keyed on the payment method list, so a change to that list cancels the running check and
        // starts a new one.
        LaunchedEffect(
            paymentMethods.value,
            block = { GooglePayAvailabilityCheck(fragment, paymentMethods, priceSpecification).run() }
        )
        if (showTooltip.value) {
            val anchor = tooltipAnchor.value
            // The tooltip needs both the flag and anchor coordinates, which the summary writes
            // into tooltipAnchor; with the flag set but no anchor, nothing is drawn.
            if (anchor != null) {
                TooltipOverlay(
                    showTooltip,
                    anchor,
                    remember { DelayedVisibilityAction(showTooltip, tooltipShownAt) }
                )
            }
        }

        // Saved methods are those whose providerType is "adyenSavedPaymentMethod". Picking one
        // stores it in selectedPaymentMethodFlow and closes through LaunchLambda variant 6, which
        // defers to HideAfterDelay. Dismissing uses variant 0, which hides the sheet and clears
        // the flag 500 ms later.
        if (showPaymentOptions.value) {
            // Saved cards are listed apart from the other payment methods.
            PaymentOptionsSheet(
                sheetState,
                paymentMethods.value.filter { it.providerType == "adyenSavedPaymentMethod" },
                paymentMethods.value.filter { it.providerType != "adyenSavedPaymentMethod" },
                { fragment.viewModel.selectedPaymentMethodFlow.value = it; LaunchLambda(coroutineScope, sheetState, showPaymentOptions, 6)() },
                LaunchLambda(coroutineScope, sheetState, showPaymentOptions, 0),
                uiState.value
            )
            // Tracked once each time the sheet is shown.
            val viewModel = fragment.viewModel
            // Keyed on Unit, this runs only when the block enters composition, that is, each time
            // showPaymentOptions turns true. PAYMENT_TYPES lists only methods with a non-null
            // paymentType.
            LaunchedEffect(Unit) { viewModel.track(
                TrackingEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
                mapOf(
                    Pair(
                        TrackingParam.PAYMENT_TYPES,
                        paymentMethods.value.mapNotNull { it.paymentType?.name }
                    ),
                    Pair(
                        TrackingParam.ITEM_TYPE,
                        viewModel.getItem()?.itemTypeForTrackingValue()
                    )
                )
            ) }
        }

        Box {
            val viewModel = fragment.viewModel
            // A limit of null or 0 counts as no limit, so itemsAvailable is used instead. For
            // example, userPurchaseLimit 0 with itemsAvailable 5 gives 5, and a null item gives 0.
            val purchaseLimit =
                if (viewModel.getItem()?.userPurchaseLimit != null && viewModel.getItem()?.userPurchaseLimit != 0)
                    viewModel.getItem()!!.userPurchaseLimit
                else
                    viewModel.getItem()?.itemsAvailable ?: 0
            // A null store or a delivery method not listed here shows the shipping text.
            val deliveryMethod = when (fragment.viewModel.getItem()?.store?.deliveryMethod) {
                DeliveryMethod.PICKUP ->
                    fragment.getString(R.string.cart_product_delivery_pickup)
                DeliveryMethod.SHIPPINGANDPICKUP ->
                    fragment.getString(R.string.cart_product_delivery_shipping_and_rescue)
                DeliveryMethod.SHIPPING ->
                    fragment.getString(R.string.cart_product_delivery_shipping)
                else -> {
                    fragment.getString(R.string.cart_product_delivery_shipping)
                }
            }
            // A null fee stays null; otherwise "%" is appended, so "1.5" becomes "1.5%".
            val bankTransferFeePercentage = fragment.viewModel.configRepository.getConfig()
                .bankTransactionFee?.plus("%")

            // The pay callback opens the options sheet when no method is selected. Otherwise it
            // reserves only when no purchase is in progress, so repeated taps during a purchase do
            // nothing. CheckoutNavLambda variant 0 serves as the voucher switch handler.
            CheckoutSummary(
                priceSpecification.value,
                quantity.value,
                price.value,
                fragment.viewModel.getItem()?.pickupInterval,
                fragment.viewModel.getItem()?.logoPicture?.currentUrl,
                fragment.viewModel.getItem()?.displayName,
                fragment.viewModel.getHeaderText(),
                CheckoutAction(fragment, 4),
                purchaseLimit,
                CheckoutAction(fragment, 5),
                CheckoutAction(fragment, 6),
                CheckoutCallback(1, fragment),
                { showPaymentOptions.value = true },
                { if (selectedPaymentMethod.value == null) showPaymentOptions.value = true else if (!purchaseInProgress.value) fragment.reserve() },
                CheckoutAction(fragment, 7),
                CheckoutAction(fragment, 8),
                selectedPaymentMethod.value,
                CheckoutNavLambda(fragment, 0),
                voucherEnabled.value,
                isManufacturerItem,
                fragment.viewModel.getItem()?.information?.coverPicture?.currentUrl,
                pickupCountryCode,
                estimatedDelivery,
                address.value,
                deliveryMethod,
                bankTransferFeePercentage,
                fragment.viewModel.configRepository.getConfig().showCardIssueWarning,
                purchaseInProgress.value,
                describeItem(fragment.context, fragment.viewModel.getItem()!!),
                tooltipAnchor,
                showOverlay,
                remember { DelayedVisibilityAction(tooltipShownAt, showTooltip) }
            )

            // The overlay is visible only while showOverlay is false, fading in and out over 300
            // ms at the bottom of the box.
            AnimatedVisibility(
                !showOverlay.value,
                Modifier.align(Alignment.BottomCenter),
                fadeIn(tween(300)),
                fadeOut(tween(300)),
                content = CheckoutComposables.overlay
            )
        }
    }
}
