/*
 * Shows the order screen's start destination as one column, fed by the activity's view model. It
 * collects the view model's order, invitation and unavailable flows as Compose state. It also
 * keeps its own state for the need-to-know sheet and for the last error. The column shows a
 * loading line, then the surprise bag content, then any unavailable or error message.
 */
package app.invitation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.network.ApiException
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The order screen's start destination: the order's content (overview, then the received
 * invitation or the order, and the need-to-know sheet), then whether the order is unavailable and
 * the last error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedContentScope.OrderViewComposable(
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
    // Kept as State objects rather than delegated values, so the content composable and
    // derivedStateOf read them themselves and follow their changes.
    val order = viewModel.currentOrder.collectAsState()
    val invitation = viewModel.invitationResponse.collectAsState()
    val unavailable by viewModel.orderUnavailable.collectAsState()
    val showNeedToKnow = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    // Recomputed only when order.value changes: an order whose packaging option is
    // MUST_BRING_PACKAGING gives bringPackaging true, and a null order gives NeedToKnowState(null,
    // false).
    val needToKnow = remember { derivedStateOf { NeedToKnowState.of(order.value) } }
    val error = remember { mutableStateOf<String?>(null) }
    // Each emitted error replaces the last. An ApiException shows its code, anything else (or a
    // null code) its message, and a null message clears the text.
    LaunchedEffect(viewModel) { viewModel.errors.collect { error.value = (it as? ApiException)?.code ?: it.message } }
    // Keyed on the boolean, so it runs again only when the order turns from null to loaded or
    // back, and it acts only on the loaded side.
    LaunchedEffect(order.value != null) { if (order.value != null) SetFlagTrueAction(orderActivity)() }
    Column {
        // uiState is the view model's loading flag as the activity collects it.
        if (uiState.value == true) Text(stringResource(R.string.i20_loading), Modifier.fillMaxWidth().padding(16.dp))
        // getBackStackEntry throws if "order_view" is not on the back stack.
        SurpriseBagContentComposable(
            orderActivity, orderViewState, collectionState, shareState, donationState, successState,
            showNeedToKnow, sheetState, order, invitation, navController, needToKnow, scope,
        )(this@OrderViewComposable, navController.getBackStackEntry("order_view"))
        if (unavailable) Text(stringResource(R.string.i20_invitation_unavailable), Modifier.padding(16.dp))
        error.value?.let { Text(stringResource(R.string.i20_error, it), Modifier.padding(16.dp)) }
    }
}
