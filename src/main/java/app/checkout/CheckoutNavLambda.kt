/*
 * Acts as a callable whose behaviour is chosen by variant: variant 0 handles the voucher switch,
 * variants 1 and 2 build navigation graphs, and any other value handles a back press on the
 * payment sheet. Variant 2 picks a start route from the item and nests a fresh variant-1 instance
 * inside a "checkout_flow" graph, so the routes are registered under that start route. All
 * variants act through the shared PaymentSheetFragment and its view model.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.app.tgtg.model.remote.item.response.ItemType
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsParam as TrackingParam
import viewmodel.VoucherToggleTask

class CheckoutNavLambda(private val screen: PaymentSheetFragment, private val variant: Int) : (Any?) -> Unit {
    private fun buildNavGraph(navGraph: NavGraphBuilder) {
        when (variant) {
            1 -> {
                navGraph.composable("allergens", content = { ComposeScreenContent(screen, 0)(this, it) })
                navGraph.composable("charity", content = { ComposeScreenContent(screen, 1)(this, it) })
                navGraph.composable("checkout", content = { CheckoutScreenContent(screen)(this, it) })
                navGraph.composable("parcelAddress", content = { ComposeScreenContent(screen, 2)(this, it) })
                navGraph.composable("errorView", content = { DismissHandler(screen)(this, it) })
            }
            else -> {
                // The start route depends on the current item, for example a RECEIVED item with
                // charityHandled false starts at "charity"; a null item or any other type falls
                // back to "allergens".
                val startDest: String = when (screen.viewModel.getItem()?.itemType) {
                    ItemType.SURPLUS -> "checkout"
                    ItemType.RECEIVED -> {
                        if (screen.viewModel.charityHandled) "allergens" else "charity"
                    }
                    ItemType.MANUFACTURER -> "allergens"
                    else -> "allergens"
                }
                navGraph.navigation(startDest, "checkout_flow") { CheckoutNavLambda(screen, 1)(this) }
            }
        }
    }

    override operator fun invoke(p: Any?) {
        when (variant) {
            0 -> {
                // In this variant p must be a Boolean, or the cast throws.
                val enabled = p as Boolean
                val viewModel = screen.viewModel
                viewModel.track(
                    TrackingEvent.TEMP_USE_VOUCHER_TOGGLE,
                    mapOf(
                        Pair(TrackingParam.SWITCH_TO_STATE, if (enabled) "ON" else "OFF"),
                        Pair(TrackingParam.ITEM_TYPE, viewModel.getItem()?.itemTypeForTrackingValue())
                    )
                )
                // The event is tracked before the toggle work is launched on viewModelScope, so
                // that work is tied to the view model's lifetime rather than to the composition.
                viewModel.viewModelScope.launch(block = VoucherToggleTask(viewModel, enabled))
            }
            // Here p must be a NavGraphBuilder; variant 1 adds the routes directly, and variant 2
            // adds the nested graph that wraps them.
            1, 2 -> buildNavGraph(p as NavGraphBuilder)
            else -> {
                // Back press closes the sheet unless the allergens screen is showing.
                if (screen.navController?.currentBackStackEntry?.destination?.route != "allergens") {
                    // The flag is cleared and the checkout cancelled before dismiss() runs, so
                    // both are already done when the sheet closes.
                    screen.notifyDismiss = false
                    screen.viewModel.cancelCheckout()
                    screen.dismiss()
                }
            }
        }
    }
}
