package app.invitation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import app.network.ApiException
import kotlinx.coroutines.CoroutineScope

/**
 * The order screen's start destination: the overview, then the received invitation while no order
 * is loaded, else the order; the last error below them. A redeemed order leads on to the collection screen.
 */
@Composable
fun OrderViewComposable(
    orderActivity: SurpriseBagOrderActivity,
    orderViewState: MutableState<*>,
    collectionState: MutableState<*>,
    shareState: MutableState<*>,
    donationState: MutableState<*>,
    successState: MutableState<*>,
    errorState: MutableState<*>,
    snackbarHostState: SnackbarHostState,
    cancelFlag: State<*>,
    resetFlag: State<*>,
    navController: NavHostController,
    uiState: State<*>,
    scope: CoroutineScope,
) {
    val viewModel = orderActivity.viewModel
    val order by viewModel.currentOrder.collectAsState()
    val invitation by viewModel.invitationResponse.collectAsState()
    val unavailable by viewModel.orderUnavailable.collectAsState()
    val showNeedToKnow = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(viewModel) { viewModel.errors.collect { error.value = (it as? ApiException)?.code ?: it.message } }
    LaunchedEffect(order != null) { if (order != null) SetFlagTrueAction(orderActivity)() }
    Column {
        orderActivity.OrderOverview(order, orderViewState, collectionState, shareState, donationState, successState)
        val current = order
        when {
            current != null -> orderActivity.OrderScreen(current, shareState, orderViewState, collectionState, donationState, successState, navController)
            invitation != null -> orderActivity.InvitationReceived(showNeedToKnow)
            unavailable -> Text(stringResource(R.string.i20_invitation_unavailable), Modifier.padding(16.dp))
        }
        error.value?.let { Text(stringResource(R.string.i20_error, it), Modifier.padding(16.dp)) }
    }
}
