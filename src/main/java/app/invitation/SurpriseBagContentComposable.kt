/*
 * Builds the composable body of a navigation destination from state holders that the caller owns.
 * The overview is always drawn, and the rest appears only once an order or an invitation has
 * loaded. The saved-state entry and the order value decide between the invitation view and the
 * order screen. The showNeedToKnow flag adds the sheet on top, and the sheet's hide action
 * receives the scope, the sheet state and that same flag.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.invitation

import analytics.AnalyticsEvent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import needtoknow.NeedToKnowSheet
import sheet.HideSheetAction

/**
 * Navigation destination content of the surprise bag order screen. Shows the order overview, then
 * either the received invitation or the order itself, and the "need to know" sheet when requested.
 */
internal fun SurpriseBagContentComposable(
    activity: SurpriseBagOrderActivity,
    overviewState: MutableState<*>,
    detailsState: MutableState<*>,
    actionState: MutableState<*>,
    optionsState: MutableState<*>,
    extraState: MutableState<*>,
    showNeedToKnow: MutableState<Boolean>,
    sheetState: SheetState,
    order: State<Order?>,
    invitation: State<InvitationFromDeeplinkResponse?>,
    navController: NavHostController,
    needToKnowState: State<NeedToKnowState>,
    scope: CoroutineScope,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {

    Spacer(Modifier.size(40.dp))

    activity.OrderOverview(order.value, overviewState, detailsState, actionState, optionsState, extraState)

    if (order.value != null || invitation.value != null) {

        // The deeplink invitation code is read from saved state on every recomposition, and only
        // whether it is null matters here.
        val invitationCode = activity.viewModel.savedStateHandle.get<String>("invitationFromDeeplink")

        // An existing order takes priority over the invitation, so the order screen is drawn when
        // both are present. If there is an invitation response but neither a saved code nor an
        // order, neither branch draws anything.
        if (invitationCode != null && order.value == null) {

            activity.InvitationReceived(showNeedToKnow)

            // This event is tracked once each time the invitation view is shown.
            LaunchedEffect(Unit) { activity.viewModel.trackEvent(AnalyticsEvent.SCREEN_COLLECTION_INVITATION_RECEIVED, null) }

        } else if (order.value != null) {

            // Binding the order to a local keeps a single non-null snapshot for the call, since
            // the state may change between reads.
            order.value?.let { currentOrder ->

                activity.OrderScreen(currentOrder, actionState, overviewState, detailsState, optionsState, extraState, navController)

            }

        }

        if (showNeedToKnow.value) {

            // Allergen info comes only from the invitation response, so it is null when only an
            // order is loaded.
            val allergensInfo = invitation.value?.allergensInfo

            NeedToKnowSheet(
                sheetState,
                OrderStateAction(activity, actionState, 5),
                OrderAction(activity, 1),
                HideSheetAction(scope, sheetState, showNeedToKnow, 1),
                allergensInfo,
                needToKnowState.value,
            )

            // This event is tracked once each time the sheet opens.
            LaunchedEffect(Unit) { activity.viewModel.trackEvent(AnalyticsEvent.SCREEN_NEED_TO_KNOW, null) }

        }

    }

}
