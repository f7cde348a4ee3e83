package app.invitation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order

/**
 * Composable content that draws the order screen of [activity] for [order].
 */
internal fun SurpriseBagContentLambda(
    activity: SurpriseBagOrderActivity,
    order: Order,
    actionState: MutableState<*>,
    overviewState: MutableState<*>,
    detailsState: MutableState<*>,
    optionsState: MutableState<*>,
    extraState: MutableState<*>,
    navController: NavHostController,
): @Composable () -> Unit = {
    activity.OrderScreen(order, actionState, overviewState, detailsState, optionsState, extraState, navController)
}
