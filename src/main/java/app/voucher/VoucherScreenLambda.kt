/*
 * Renders one of four composable bodies, chosen by kind, each reading its owner from arg. Kind 0
 * builds the voucher screen: a loading overlay, an add-voucher result sheet, an effect on a
 * successful add, a voucher details sheet and a navigation host. Kind 1 builds a profile settings
 * scaffold with a confirmation popup, kind 2 a small card of header content, and any other kind a
 * server selection column. Each branch casts arg to the type it needs, so a mismatched kind and
 * arg throws ClassCastException. State that must outlive recomposition lives in the composer's
 * remembered slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.voucher

import android.widget.Toast
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import animation.AnimationSpecs
import animation.VisibilityTransitionState
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import commonui.ModifierExtensions
import commonui.ProfileContentLambda
import components.Components
import core.VisibilityAnimations
import dialogs.DialogActionLambda
import header.HeaderState
import headercontent.HeaderContentLambda
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.ColumnLayout
import layout.ColumnScopeImpl
import layouthelpers.LayoutHelpers
import material.MaterialDefaults
import material.ScaffoldKt
import navcompose.NavControllers
import navhost.NavHosts
import navigation.Navigator
import popups.Popups
import runtime.Applier
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.EqualityPolicy
import runtime.NodeUpdater
import runtime.RuntimeFunctions
import serverlist.ServerListLambda
import servers.ServerSelectionFragment
import shape.RoundedCorners
import shapes.BasicShapes
import sheets.SheetStates
import statelambdas.StateResetLambda
import theme.AppColors
import topbar.TopBarLambda
import transitions.NavTransitions
import ui.Alignments
import ui.BaseModifier
import uinode.UiNodeCallbacks
import voucherdetails.VoucherDetailsKt
import widgets.Widgets
import app.voucher.ClaimVoucherCoroutine as VoucherAddedEffect
import app.voucher.VoucherNavGraphLambda as VoucherNavGraphBuilder

/**
 * Composable content shared by several screens; [kind] picks the screen and [arg] is its owner.
 */
class VoucherScreenLambda(
    val kind: Int,
    val arg: Any,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Entry point used when this object is called as a (Composer, Int) function; all the work is
     * done in renderContent.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    fun renderContent(composer: Composer, changed: Int) {
        // The composer returns this sentinel from rememberedValue for a slot never written. Every
        // remember step below compares against it by identity, and only then creates and stores
        // the value.
        val empty = ComposerCompanion.empty
        val modifier = BaseModifier.instance
        val policy = EqualityPolicy.instance
        when (kind) {
            0 -> {
                // When the change flags masked with 0xb equal 2 and the composer reports it is
                // skipping, the body jumps to the end of its group and returns. The same check
                // opens every branch.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 0 expects a VoucherActivity. The four values below come from its loading
                // state and view model, and each is read later through .value.
                val activity = arg as VoucherActivity
                val isLoading = kotlin.jvm.internal.p_2.D(activity.loadingState.isLoading, composer)
                val voucherFilter = kotlin.jvm.internal.p_2.D(activity.viewModel.voucherFilter, composer)
                val showAddVoucherResult = kotlin.jvm.internal.p_2.D(activity.viewModel.showAddVoucherResult, composer)
                val addVoucherResponse = kotlin.jvm.internal.p_2.D(activity.viewModel.addVoucherResponse, composer)
                val composerImpl = composer as ComposerImpl
                // Each replaceable group here is closed by end(false) before the next one opens.
                // Leaving one unclosed, or closing them in another order, would put the composer's
                // slots out of step.
                composerImpl.startReplaceableGroup(1011800735)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    // On first composition Pair(false, null) is stored, so the details sheet
                    // starts hidden with no voucher; later compositions get the same MutableState
                    // back.
                    remembered = mutableStateOf(Pair(false, null), policy)
                    composerImpl.updateRememberedValue(remembered)
                }
                // (details sheet visible, voucher shown in it)
                val voucherSheet = remembered as MutableState<*>
                composerImpl.end(false)
                // The navigation controller and sheet state are created through the composer, so
                // the same instances come back on each recomposition. The sheet state is passed to
                // the result sheet below.
                val navController = NavControllers.rememberNavController(arrayOf<Navigator>(), composerImpl)
                val sheetState = SheetStates.rememberSheetState(true, composerImpl, 6, 2)
                composerImpl.startReplaceableGroup(1011801010)
                // The overlay is emitted only while the loading value is true, inside its own
                // group, so toggling it does not shift the slots of what follows.
                if (isLoading.value as Boolean) {
                    Widgets.loadingOverlay(composerImpl, 0)
                }
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(1011801080)
                if (showAddVoucherResult.value as Boolean) {
                    // Shown while the view model flags a result. The sheet gets both activity
                    // actions, the latest add response, which may be null, and the value stored
                    // under key "code" in the saved state handle, which may also be null.
                    Widgets.addVoucherResultSheet(
                        sheetState,
                        ResultSheetCloseAction(activity, 0),
                        ResultSheetButtonAction(activity, 0),
                        addVoucherResponse.value as AddNewVoucherResponse?,
                        activity.viewModel.savedStateHandle.get("code") as String?,
                        composerImpl,
                        0,
                        0,
                    )
                }
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(1011801586)
                // Only a response whose state is OK starts the effect, which receives the
                // activity, the response state and the navigation controller.
                val response = addVoucherResponse.value as AddNewVoucherResponse?
                if (response?.state == AddVoucherState.OK) {
                    // The effect is keyed on Unit, so its key never changes while this branch
                    // stays in composition.
                    RuntimeFunctions.launchedEffect(
                        Unit,
                        VoucherAddedEffect(activity, addVoucherResponse, navController),
                        composerImpl,
                    )
                }
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(1011802520)
                // The details sheet needs both parts of the pair: a true flag with a null voucher
                // renders nothing.
                if ((voucherSheet.value as Pair<*, *>).first as Boolean) {
                    val voucher = (voucherSheet.value as Pair<*, *>).second as BasicVoucher?
                    if (voucher != null) {
                        val voucherFilterType =
                            ((voucherSheet.value as Pair<*, *>).second as BasicVoucher?)?.storeVoucherFilterType
                        // The list follows the voucher's filter type: WHITELIST picks the
                        // whitelist, BLACKLIST the blacklist, and any other value, null included,
                        // gives an empty list. orEmpty also covers a missing filter response, so a
                        // BLACKLIST voucher with a null filter response yields an empty list.
                        val whiteBlackLists =
                            when (voucherFilterType) {
                                VoucherFilterType.WHITELIST -> {
                                    (voucherFilter.value as VoucherFilterResponse?)?.whitelist.orEmpty()
                                }

                                VoucherFilterType.BLACKLIST -> {
                                    (voucherFilter.value as VoucherFilterResponse?)?.blacklist.orEmpty()
                                }

                                else -> {
                                    emptyList()
                                }
                            }
                        composerImpl.startReplaceableGroup(-284480674)
                        // The dismiss callback is built once around voucherSheet and remembered,
                        // so every recomposition passes the same instance to voucherDetails.
                        var dismiss = composerImpl.rememberedValue()
                        if (dismiss === empty) {
                            dismiss = StateResetLambda(voucherSheet, 8)
                            composerImpl.updateRememberedValue(dismiss)
                        }
                        composerImpl.end(false)
                        VoucherDetailsKt.voucherDetails(
                            voucher,
                            whiteBlackLists,
                            dismiss as () -> Unit,
                            composerImpl,
                            448,
                        )
                    }
                }
                composerImpl.end(false)
                val enter = NavTransitions.enter
                val exit = NavTransitions.exit
                val popEnter = NavTransitions.popEnter
                val popExit = NavTransitions.popExit
                // The navigation host starts at the "vouchers" route and fills the screen over the
                // background colour, using the four shared transitions. Its graph builder gets the
                // same voucherSheet state read above, so the graph and the details sheet share one
                // state.
                NavHosts.navHost(
                    navController,
                    "vouchers",
                    androidx.compose.ui.Modifier.fillMaxSize().background(AppColors.background, BasicShapes.defaultShape),
                    null,
                    null,
                    enter,
                    exit,
                    popEnter,
                    popExit,
                    VoucherNavGraphBuilder(activity, navController, voucherSheet, 1),
                    composerImpl,
                    115016120,
                    24,
                )
            }

            // Kind 1 expects a ProfileSettingsFragment as arg.
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The scroll behavior's nested scroll connection goes on the scaffold modifier and
                // the same behavior goes to the top bar, so both see the content's scroll events.
                val scrollBehavior = MaterialDefaults.pinnedScrollBehavior(composer)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-2033233969)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    // openBottomSheet starts false and is handed to the content lambda, the popup
                    // action and the dismiss callback.
                    remembered = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(remembered)
                }
                val openBottomSheet = remembered as MutableState<*>
                composerImpl.end(false)
                val fragment = arg as ProfileSettingsFragment
                ScaffoldKt.scaffold(
                    androidx.compose.ui.Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection, null),
                    RuntimeFunctions.composableLambda(composerImpl, -47574466, TopBarLambda(23, scrollBehavior, fragment)),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    RuntimeFunctions.composableLambda(
                        composerImpl,
                        -1904427821,
                        ProfileContentLambda(17, fragment, openBottomSheet),
                    ),
                    composerImpl,
                    805306416,
                    508,
                )
                // The confirmation popup exists only while openBottomSheet is true. Its dismiss
                // callback is remembered in a group inside this condition, so it is built again
                // each time the popup re-enters composition.
                if (openBottomSheet.value as Boolean) {
                    val action = DialogActionLambda(20, fragment, openBottomSheet)
                    composerImpl.startReplaceableGroup(-2033220754)
                    var dismiss = composerImpl.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = StateResetLambda(openBottomSheet, 10)
                        composerImpl.updateRememberedValue(dismiss)
                    }
                    composerImpl.end(false)
                    Popups.confirmationPopup(null, action, dismiss as () -> Unit, composerImpl, 384, 1)
                }
            }

            // Kind 2 expects a HeaderState and keeps no remembered state. It draws a 70dp card
            // with the card background colour and rounded corners, whose content is built from
            // that header state.
            2 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val colors = MaterialDefaults.cardColors(AppColors.cardBackground, composer, 6)
                val shape = RoundedCorners.roundedCornerShape(12)
                Components.card(
                    modifier.size(70.dp),
                    shape,
                    colors,
                    null,
                    null,
                    RuntimeFunctions.composableLambda(composer, 1176078017, HeaderContentLambda(arg as HeaderState, 0)),
                    composer,
                    196614,
                    24,
                )
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here and expects a
                // ServerSelectionFragment.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val fragment = arg as ServerSelectionFragment
                // servers may hold null, which the code below treats as not yet shown, while
                // selectedServer may hold a null Server.
                val servers = kotlin.jvm.internal.p_2.C(fragment.serverListState.servers, null, null, composer, 2)
                val selectedServer = kotlin.jvm.internal.p_2.D(fragment.settingsViewModel.selectedServer, composer)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1686221298)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    // starts hidden and is told to become visible, so the list animates in
                    val transitionState = VisibilityTransitionState(false)
                    remembered = transitionState
                    transitionState.targetState.value = true
                    composerImpl.updateRememberedValue(remembered)
                }
                // The transition state is remembered, so the fade-in runs from hidden to visible
                // on first composition rather than restarting on every recomposition.
                val visibleState = remembered as VisibilityTransitionState
                composerImpl.end(false)
                val columnModifier = modifier.fillMaxSize()
                val verticalArrangement = Arrangements.top
                // The column is laid out by hand: a measure policy with top arrangement and start
                // alignment, then a layout node whose settings are written below before its
                // children are emitted.
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnLayout.columnMeasurePolicy(verticalArrangement, Alignments.start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val factory = UiNodeCallbacks.nodeFactory
                val content = androidx.compose.ui.layout.a_2.j(columnModifier)
                // An applier of another type triggers Components.invalidApplier before any node is
                // started.
                if (composerImpl.applier !is Applier) {
                    Components.invalidApplier()
                }
                composerImpl.startNode()
                // On first composition a new node is made with the shared factory; later passes
                // reuse the node already in the slot table.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                RuntimeFunctions.setNodeValue(composerImpl, measurePolicy, UiNodeCallbacks.setMeasurePolicy)
                RuntimeFunctions.setNodeValue(composerImpl, localMap, UiNodeCallbacks.setCompositionLocalMap)
                val setKeyHash = UiNodeCallbacks.setCompositeKeyHash
                // The composite key hash is written only when inserting or when it differs from
                // the remembered value, so the write is skipped when nothing changed.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    LayoutHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                LayoutHelpers.materializeModifier(0, content, NodeUpdater(composerImpl), composerImpl, 2058660585)
                val columnScope = ColumnScopeImpl.instance
                // Children stack top to bottom in call order: the header, then the list,
                // empty-list row or progress indicator, then the footer.
                fragment.header(composerImpl, 8)
                // There are three cases. A null list leaves shown null and leads to the progress
                // indicator, and a non-empty list fades in through animatedVisibility with a tween
                // of 1000. An empty list shows the selected server row and a toast.
                val serverList = servers.value as List<*>?
                composerImpl.startReplaceableGroup(1664252334)
                val shown: Unit?
                if (serverList == null) {
                    shown = null
                } else {
                    if (serverList.isNotEmpty()) {
                        composerImpl.startReplaceableGroup(-271706464)
                        VisibilityAnimations.animatedVisibility(
                            columnScope,
                            visibleState,
                            ModifierExtensions.baseModifier(modifier).then(androidx.compose.ui.Modifier.fillMaxSize()),
                            fadeIn(AnimationSpecs.tween(1000, 0, null, 6)),
                            null,
                            null,
                            RuntimeFunctions.composableLambda(
                                composerImpl,
                                870876877,
                                ServerListLambda(6, fragment, servers, selectedServer),
                            ),
                            composerImpl,
                            1575942,
                            24,
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceableGroup(-271705830)
                        // With no servers, the currently selected server is still shown as a
                        // single row.
                        fragment.serverItem(selectedServer.value as Server?, true, null, composerImpl, 4528)
                        // The toast is shown once per loaded empty list, not on every recomposition.
                        RuntimeFunctions.launchedEffect(serverList, {
                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(
                                fragment.requireActivity(),
                                "Couldn't load servers",
                                0,
                            ).show()
                        }, composerImpl)
                        composerImpl.end(false)
                    }
                    shown = Unit
                }
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(1664252322)
                // shown is null only when the server list is null, so the horizontally centred
                // indicator stands in for the list until one arrives.
                if (shown == null) {
                    val center = Alignments.centerHorizontally
                    Widgets.progressIndicator(HorizontalAlignElement(center), composerImpl, 0, 0)
                }
                composerImpl.end(false)
                fragment.footer(composerImpl, 8)
                // These closing calls unwind the groups and node opened above in reverse order,
                // and end(true) is the one that matches startNode. A missing or reordered call
                // leaves the composer's slots out of step.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
            }
        }
    }
}
