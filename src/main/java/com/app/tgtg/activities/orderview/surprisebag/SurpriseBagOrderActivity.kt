package com.app.tgtg.activities.orderview.surprisebag

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.inject.Navigator
import app.invitation.LifecycleCollectionStarter
import app.invitation.OrderViewPreferences
import app.invitation.checkData
import app.invitation.updateFlagCoroutine
import app.invitation.PendingFlowCollector
import app.invitation.SurpriseBagActionLambda
import app.invitation.SurpriseBagOrderLambda
import app.invitation.SurpriseBagCallbacks
import app.invitation.AnimatedVisibilityContent
import app.invitation.SurpriseBagClickLambda
import app.invitation.SurpriseBagContentRestart
import app.invitation.SurpriseBagStateLambda
import app.dialog.ErrorType
import app.invitation.SurpriseBagOrderViewModel
import app.invitation.collectOrder
import app.invitation.itemFlowCollector
import app.invitation.loadOrder
import app.obnedor.injection.ActivityInjector
import app.lambdas.ComposeLambda
import app.obnedor.ui.ContentLambda
import app.obnedor.loyalty.LoyaltyCardBindingInflater
import app.obnedor.loyalty.LoyaltyCardStatusBinder
import com.app.tgtg.R
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import helpers.ActivityHelper
import orderview.OrderDialogType
import rating.RatingActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import notifications.LocalNotificationManager
import orders.OrderService
import androidx.compose.foundation.layout.ColumnScope
import runtime.ComposeBridge
import sharing.SharingService

/** The surprise bag order screen; injected by its base. */
class SurpriseBagOrderActivity : ActivityInjector(21) {
    /**
     * Lateinit: each of these throws UninitializedPropertyAccessException if read before it is
     * set.
     */
    lateinit var orderFlowHelper: ActivityHelper
    lateinit var orderService: OrderService
    lateinit var activityHelper: ActivityHelper

    /** Whether a swipe on the order is acted on; the swipe listener turns it off after one swipe. */
    var swipeEnabled = true

    /**
     * The view model survives configuration changes. This activity's mutableStateOf fields do not,
     * and start over with a new instance.
     */
    val viewModel: SurpriseBagOrderViewModel by viewModels()

    /** Set once the screen has shown its first order. */
    val flag = mutableStateOf(false)

    /** Whether the view model is loading, as PendingFlowCollector hands it on; the screen shows a progress bar meanwhile. */
    val pending = mutableStateOf(false)

    val sharingService = SharingService()

    /**
     * Lazy, so it is built on first use rather than while the activity is being constructed.
     */
    val localNotificationManager by lazy { LocalNotificationManager(this) }

    /** The received invitation, as the order view shows it. */
    private val invitation = mutableStateOf<InvitationFromDeeplinkResponse?>(null)

    /** The error dialog to show for an action that could not start (offline). */
    private val dialog = mutableStateOf<ErrorType?>(null)

    /** Set while an invitation is being handed back or taken back. */
    private val returning = mutableStateOf(false)

    /** Whether the order screen shows the bag's allergens. */
    private val allergensShown = mutableStateOf<Any?>(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All of these run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch(block = itemFlowCollector(this))
        lifecycleScope.launch(block = LifecycleCollectionStarter(this))
        lifecycleScope.launch(block = PendingFlowCollector(this))
        // Mirrors the view model's invitation into Compose state so InvitationReceived recomposes
        // when it changes.
        lifecycleScope.launch { viewModel.invitationResponse.collect { invitation.value = it } }
        // lifecycleScope launches on Dispatchers.Main.immediate and starts running at once, so
        // this is set before the launches below begin but after the three above started.
        viewModel.preferencesStore = OrderViewPreferences.of(this)
        // The flag is kept in the store: set at once when a screen showed an order before, stored once it is set.
        lifecycleScope.launch { if (checkData(viewModel)) flag.value = true }
        // Filtered to true, so only setting the flag is stored; snapshotFlow skips repeated equal
        // values, so each change to true stores once.
        lifecycleScope.launch { snapshotFlow { flag.value }.filter { it }.collect { viewModel.updateFlagCoroutine(true) } }
        // The compiled order screen (ComposeLambda kind 26: its states and the "order_view" nav host), and the order
        // dialog asked for (kind 25), composed afresh at each ask.
        @Suppress("UNCHECKED_CAST")
        val screen = ComposeLambda(26, this) as Function2<Composer, Int, Unit>
        setContent {
            ComposeBridge.composable(screen)()
            // Null until the first showOrderDialog. The pair's count, not its type, keys the
            // dialog, so a second ask for the same type starts it over.
            orderDialog.value?.let { (type, asked) ->
                key(asked) { ComposeBridge.composable(ComposeLambda(25, type) as Function2<Composer, Int, Unit>)() }
            }
        }
    }

    /** Store, bag and state of [order] (nothing while none is loaded). */
    @Composable
    fun OrderOverview(
        order: Order?,
        overviewState: MutableState<*>,
        detailsState: MutableState<*>,
        actionState: MutableState<*>,
        optionsState: MutableState<*>,
        extraState: MutableState<*>,
    ) {
        // Nothing is drawn until an order is loaded.
        if (order == null) return
        Column(Modifier.padding(16.dp)) {
            // The store's name opens the store; Order info shows the order's info dialog.
            Text(order.storeNameAndBranch.orEmpty(), Modifier.clickable(onClick = SurpriseBagOrderLambda(this@SurpriseBagOrderActivity, order, 1)), style = MaterialTheme.typography.titleLarge)
            Text(order.itemName.orEmpty())
            TextButton(SurpriseBagOrderLambda(this@SurpriseBagOrderActivity, order, 0)) { Text(stringResource(R.string.i20_order_info)) }
            // The state as the last action left it (a cancelled order stays on screen as it was loaded).
            val state = viewModel.orderStatus.collectAsState().value ?: order.state
            Text(stringResource(R.string.i20_order_state, state.name))
        }
    }

    /** The order's actions as its state allows them: cancel, collect, share with a friend, rate. */
    @Composable
    fun OrderScreen(
        order: Order,
        actionState: MutableState<*>,
        overviewState: MutableState<*>,
        detailsState: MutableState<*>,
        optionsState: MutableState<*>,
        extraState: MutableState<*>,
        navController: NavHostController,
    ) {
        Column(Modifier.padding(16.dp)) {
            // Kept across recompositions and cancelled when this leaves the composition.
            val scope = rememberCoroutineScope()
            // An item id that is missing or not a number becomes 0.
            SurpriseBagContent(
                this, order, order.itemId?.toLongOrNull() ?: 0, scope, allergensShown,
                actionState as MutableState<Any?>, overviewState as MutableState<Any?>, detailsState as MutableState<Any?>,
                optionsState as MutableState<Any?>, extraState as MutableState<Any?>, flag as MutableState<Any?>,
                pending as MutableState<Any?>, returning as MutableState<Any?>,
                Modifier, currentComposer, 0, 0,
            )
            // True only when the order has a redeeming user and that user is the current one; a
            // null redeemingUserId never counts.
            val collector = order.redeemingUserId != null && order.redeemingUserId == viewModel.userSession.currentUser().userId
            when (order.state) {
                OrderState.ACTIVE, OrderState.COLLECTION_DELEGATED -> {
                    // Checked on tap too: once the swipe listener has turned swipeEnabled off,
                    // this button does nothing.
                    Button(onClick = { if (swipeEnabled) viewModel.confirmPickup("SWIPE") }) { Text(stringResource(R.string.i20_order_collect)) }
                    // The redeeming user can hand the order back or report it not collected. The
                    // owner without an invitation can cancel or ask a friend. With an invitation
                    // out, the owner can take it back or share it again.
                    if (collector) {
                        Button(onClick = SurpriseBagStateLambda(this@SurpriseBagOrderActivity, dialog, returning, 2)) {
                            Text(stringResource(R.string.i20_order_return))
                        }
                        // Launched in lifecycleScope rather than a composition scope, so it keeps
                        // running if this leaves the composition.
                        Button(onClick = { lifecycleScope.launch { viewModel.collectOrder(order.orderId) } }) {
                            Text(stringResource(R.string.i20_order_not_collected))
                        }
                    } else if (order.invitationId == null) {
                        Button(onClick = { viewModel.cancelOrder() }) { Text(stringResource(R.string.i20_order_cancel)) }
                        Button(onClick = {
                            SurpriseBagClickLambda(this@SurpriseBagOrderActivity, 1)()
                            SurpriseBagClickLambda(this@SurpriseBagOrderActivity, 4)()
                        }) { Text(stringResource(R.string.i20_order_ask_friend)) }
                    } else {
                        Button(onClick = SurpriseBagStateLambda(this@SurpriseBagOrderActivity, dialog, returning, 1)) {
                            Text(stringResource(R.string.i20_order_take_back))
                        }
                        Button(onClick = { SurpriseBagClickLambda(this@SurpriseBagOrderActivity, 5)() }) {
                            Text(stringResource(R.string.i20_order_share_again))
                        }
                    }
                }
                OrderState.REDEEMED -> {
                    // The stamp count is read when this composes; a later change shows only after
                    // a recomposition.
                    Button(onClick = { showLoyaltyCard(order) }) {
                        Text(stringResource(R.string.i20_order_stamps, viewModel.userRepository.stampCount()))
                    }
                    // Stars only for an unrated order, and not for its redeeming user.
                    if (!collector && !order.isRated) {
                        // The compiled star bar (ContentLambda tag 22): a picked rating opens the rating screen.
                        val rate = RatingActions { _, rating -> SurpriseBagCallbacks(this@SurpriseBagOrderActivity, 0)(rating) }
                        ComposeBridge.composable(ContentLambda(22, order, rate) as Function2<Composer, Int, Unit>)()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The bag's part of the order screen in compiled call form (SurpriseBagContentRestart restarts it): "Need to know"
     * shows or hides the allergens of [itemId] in [sourceProvider]'s column while [allergensShown] is set; their close
     * runs in [scope]. The other states are the screen's, handed on to the restart.
     */
    @Suppress("UNUSED_PARAMETER")
    fun SurpriseBagContent(
        sourceProvider: ColumnScope, order: Order, itemId: Long, scope: CoroutineScope, allergensShown: MutableState<Any?>,
        actionState: MutableState<Any?>, overviewState: MutableState<Any?>, detailsState: MutableState<Any?>, optionsState: MutableState<Any?>, extraState: MutableState<Any?>, flagState: MutableState<Any?>,
        pendingState: MutableState<Any?>, returningState: MutableState<Any?>,
        modifier: Modifier, composer: Composer, flags: Int, changed: Int,
    ) {
        // Every startRestartGroup must be closed by the endRestartGroup below, or the composer's
        // groups are left unbalanced.
        val restart = composer.startRestartGroup(-1150419180)
        ComposeBridge.call(restart, 1) {
            // Toggles: any value other than true becomes true, and true becomes false.
            TextButton({ allergensShown.value = allergensShown.value != true }) { Text(stringResource(R.string.i20_need_to_know)) }
            with(sourceProvider) {
                // Shown only while the value is exactly true.
                AnimatedVisibility(allergensShown.value == true, modifier) {
                    AnimatedVisibilityContent(itemId, allergensShown, scope, allergensShown)(this, currentComposer, 0)
                }
            }
        }
        // endRestartGroup returns null when the group read no state; then there is no restart
        // scope to update.
        restart.endRestartGroup()?.updateScope(SurpriseBagContentRestart(
            this, sourceProvider, order, itemId, scope, allergensShown, actionState, overviewState, detailsState, optionsState,
            extraState, flagState, pendingState, returningState, modifier, flags, changed,
        ))
    }

    /** The invitation from a friend: accept it or decline it. */
    @Composable
    fun InvitationReceived(showNeedToKnow: MutableState<Boolean>) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.i20_invitation_received))
            // The invited order's store opens the store; Order info shows the order's info dialog.
            Text(invitation.value?.orderDataForInvitation?.storeInfo?.storeNameAndBranch.orEmpty(), Modifier.clickable(onClick = SurpriseBagActionLambda(invitation, this@SurpriseBagOrderActivity)))
            TextButton(SurpriseBagActionLambda(this@SurpriseBagOrderActivity, invitation, 1)) { Text(stringResource(R.string.i20_order_info)) }
            Button(onClick = { viewModel.acceptInvitation() }) { Text(stringResource(R.string.i20_invitation_accept)) }
            // Only sets the state; the caller's screen shows the need-to-know part from it.
            Button(onClick = { showNeedToKnow.value = true }) { Text(stringResource(R.string.i20_need_to_know_open)) }
            Button(onClick = SurpriseBagActionLambda(this@SurpriseBagOrderActivity, invitation, 0)) {
                Text(stringResource(R.string.i20_invitation_decline))
            }
        }
    }

    /** Shown once the order has been collected. */
    @Composable
    fun SuccessfulCollectionScreen() {
        Text(stringResource(R.string.i20_collected), Modifier.padding(16.dp))
    }

    /** The order dialog asked for and how many were asked for. */
    private val orderDialog = mutableStateOf<Pair<OrderDialogType, Int>?>(null)

    /** The order's (or the invited order's) info dialog. */
    fun showOrderDialog(order: Order? = null, orderData: OrderDataForInvitation? = null) {
        // With neither an order nor invitation data, no dialog is asked for.
        if (order == null && orderData == null) return
        // The count grows with each ask: the first gives (INFO, 1), the next (INFO, 2). The order
        // and data passed are not kept.
        orderDialog.value = OrderDialogType.INFO to (orderDialog.value?.second ?: 0) + 1
    }

    fun openStore(storeId: String) = Navigator.openStoreView(this, storeId)

    /** The user's stamp card as the collected [order] left it, in a dialog. */
    fun showLoyaltyCard(order: Order) {
        val binding = LoyaltyCardBindingInflater(layoutInflater, null, false)
        // The dialog is created before the binder, so its redeem and close callbacks can dismiss
        // it.
        val dialog = AlertDialog.Builder(this).setView(binding.root).create()
        LoyaltyCardStatusBinder(
            viewModel.userRepository.stampCount(), order.price, order.storeName, order.storeId,
            onRedeem = { dialog.dismiss() }, onClose = { dialog.dismiss() },
        )(binding)
        dialog.show()
    }

    /** Loads the shown order again from the server. */
    fun refreshBag() {
        // With no order loaded, nothing is fetched.
        val order = viewModel.currentOrder.value ?: return
        lifecycleScope.launch { loadOrder(viewModel, order) }
    }

    /** The order reached [state]: the caller learns it through the result [code] and the order id. */
    fun onOrderStateChanged(state: OrderState, code: Int) {
        // Only sets the result; the caller receives it when this screen finishes. The orderId
        // extra is null if no order is loaded.
        setResult(code, Intent().putExtra("orderId", viewModel.currentOrder.value?.orderId).putExtra("state", state.name))
    }
}
