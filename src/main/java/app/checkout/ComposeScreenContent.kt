/*
 * Supplies the composable body for one sheet destination, chosen by the screen code: 0 gives the
 * reservation sheet, 1 the donation reserve footer, and any other code a loading screen. Callbacks
 * are built from CheckoutAction and LinkClickHandler with fixed codes, so their behaviour comes
 * from those classes.
 */
package app.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.NavBackStackEntry
import com.app.tgtg.model.remote.item.response.DonationItem
import com.app.tgtg.model.remote.payment.PaymentType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import components.PaymentLoadingScreen
import itemdetail.ReservationSheet
import itemdetail.ReserveFooter

class ComposeScreenContent(
    private val fragment: PaymentSheetFragment,
    private val screen: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (screen) {
            0 -> {
                // Code 0 navigates to the checkout route and code 1 dismisses the sheet.
                val onBack = CheckoutAction(fragment, 0)
                val onClose = CheckoutAction(fragment, 1)
                val checkoutViewModel = fragment.viewModel()
                ReservationSheet(
                    onBack,
                    onClose,
                    checkoutViewModel.getItem(),
                    checkoutViewModel.getItem()?.information?.allergensInfo,
                    LinkClickHandler(0, fragment)
                )
            }

            1 -> {
                // Picks the first entry with the charity provider that is not a fake-door type. If
                // there is none, the current selection stays unchanged.
                val charitySelected = fragment
                    .viewModel()
                    .checkoutState
                    .value
                    .filter { it.paymentProvider == "CHARITY" && it.paymentType != PaymentType.FAKE_DOOR }
                    .firstOrNull()
                // This runs during composition, so the charity is selected again each time this
                // branch recomposes.
                if (charitySelected != null) {
                    fragment
                        .viewModel()
                        .selectCharity(charitySelected)
                }
                // The URI handler is read here because a CompositionLocal can only be read in
                // composition, not inside the click lambda.
                val uriHandler = LocalUriHandler.current
                // The item must be a DonationItem. Any other item type throws a ClassCastException
                // at the cast.
                ReserveFooter(
                    itemState = fragment.viewModel().getItem() as DonationItem,
                    onLogin = CheckoutAction(fragment, 2),
                    onPurchase = { fragment.onReserveClicked(uriHandler) },
                    onComplete = CheckoutAction(fragment, 3)
                )
            }

            else -> {
                // The sheet is forced fully expanded each time the loading screen composes.
                fragment.bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                PaymentLoadingScreen(
                    ProcessingType.PAYMENT,
                    message = ProcessingMessage.CHECKOUT
                )
            }
        }
    }
}
