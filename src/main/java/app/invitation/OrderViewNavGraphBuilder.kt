/*
 * Registers four Compose destinations on a NavGraphBuilder: the main order view, reservation
 * sharing, successful collection and the donation item screen. The class is itself a function of
 * NavGraphBuilder, so an instance can be passed wherever a graph-building lambda is expected. Its
 * constructor only holds the states, controller and scope that the order_view destination passes
 * unchanged to OrderViewComposable.
 */
package app.invitation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope

class OrderViewNavGraphBuilder(
    val orderActivity: SurpriseBagOrderActivity,
    val orderViewState: MutableState<*>,
    val collectionState: MutableState<*>,
    val shareState: MutableState<*>,
    val donationState: MutableState<*>,
    val successState: MutableState<*>,
    val errorState: MutableState<*>,
    val snackbarHostState: SnackbarHostState,
    val cancelFlag: State<*>,
    val resetFlag: State<*>,
    val navController: NavHostController,
    val uiState: State<*>,
    val scope: CoroutineScope,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(route = "order_view") {
            OrderViewComposable(
                orderActivity,
                orderViewState,
                collectionState,
                shareState,
                donationState,
                successState,
                errorState,
                snackbarHostState,
                cancelFlag,
                resetFlag,
                navController,
                uiState,
                scope
            )
        }

        // The order_id and item_id path arguments are declared in these routes but are not read
        // here, because the screens receive only navController.
        builder.composable(route = "share_reservation/{order_id}") {
            ShareReservationScreen(navController)
        }

        builder.composable(route = "successful_collection") {
            orderActivity.SuccessfulCollectionScreen()
        }

        builder.composable(route = "donation_item/{item_id}") {
            DonationScreen(navController)
        }
    }
}
