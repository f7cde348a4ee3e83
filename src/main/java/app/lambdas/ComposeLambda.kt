/*
 * Implements one two-argument function object whose integer kind selects among unrelated jobs:
 * Compose screen and sheet content, alignment offset calculators, snapshot change handlers, a
 * modifier fold step, a lifecycle callback and a float setter. invoke is the single entry point.
 * It sends kinds 1 to 3 to alignOffset and kinds 6 to 8 to onStateChanged. Every kind it does not
 * list goes to composeContent, with the arguments read as a Composer and change flags. Each branch
 * casts target to the type that its kind expects, so pairing a kind with a target of another type
 * fails with a cast exception when the lambda is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import M.t0_2
import Q.e3_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import answer.AnswerScreens
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.demographics.thanks.DemographicsThanksFragment
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.helpdesk.ui.answer.AnswerFragment
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.specialoffers.SpecialOffersActivity
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import common.CommonComposables
import content.ComposeContent
import demographics.DemographicsLayoutContent
import demographics.DemographicsPageEffect
import demographics.MeasurerSemantics
import flashsales.FlashSalesContent
import helpdesk.HelpdeskFragment
import host.ComposeHost
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import offers.OffersNavGraph
import offers.SpecialOffersViewModel
import orderaction.OrderAction
import orderview.OrderDialogType
import orderview.OrderNavGraph
import outline.ComposerOutlines
import pager.PageAction
import question.QuestionScreens
import screens.Composables
import sheet.ItemSheet
import sheet.SheetAction
import snackbar.SnackbarComposables
import state.SheetUiState
import tab.TabItem
import theme.AppColors
import transition.NavTransitions
import androidx.compose.animation.EnterExitState
import app.lambdas.Y_2

/**
 * Holds only the kind selector and its target, so one class can serve many call sites. Lambda is
 * given arity 2 to match the (Any?, Any?) -> Any? signature that invoke implements.
 */
class ComposeLambda(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Draws the UI for whichever screen kind selects, using the standard remember pattern
     * throughout. A slot is read with rememberedValue, and when it equals Composer.Empty the new
     * value is stored with updateRememberedValue. The start and end group calls around each
     * remember keep the slot table aligned from one composition to the next.
     */
    fun composeContent(composer: Composer, changed: Int) {
        val modifierCompanion = Modifier
        val empty = Composer.Empty
        val rectangle = RectangleShape
        // With structural equality, writing a value equal to the current one into these states
        // does not invalidate readers.
        val policy = structuralEqualityPolicy<Any?>()
        // This is a local, so it is null again on every call. Only kinds 23 and 24 fill it.
        var list: List<ItemTagInfo>? = null
        // Every composable case skips itself when nothing it reads has changed.
        if ((changed and 0xb) == 2) {
            // For example, changed = 2 gives 2 and 0xb = 2, so skipping is allowed if the composer
            // is skipping. Changed = 3 gives 3, so the body always runs.
            val composerImpl = composer as runtime.ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Any kind not listed below, when it reaches this method, falls to the final branch and
        // must carry a SpecialOffersActivity target.
        when (kind) {
            10 -> (target as ComposeContent).content(composer, 8)
            11 -> SnackbarComposables.snackbar(target as SnackbarData, null, composer, 0, 2)
            12 -> e3_2.b(
                S.u_2.m0((target as TabItem).titleRes, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            15 -> ComposeHost.hostContent(target as ComposeHost, composer, 8)
            16 -> {
                val fragment = target as DemographicsQuestionsFragment
                // The screen count is the key for the remembered page-count function. A change in
                // the number of screens rebuilds it, and an unchanged count reuses the stored one.
                val size = fragment.viewModel().screens.size
                val composerImpl = composer as runtime.ComposerImpl
                composerImpl.startReplaceableGroup(-515511969)
                val sizeChanged = composerImpl.changed(size)
                var slot = composerImpl.rememberedValue()
                if (sizeChanged || slot === empty) {
                    slot = A.O0_2(size, 1)
                    composerImpl.updateRememberedValue(slot)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = slot as Function0<Int>
                composerImpl.endReplaceableGroup()
                val pagerState = I.P_2.a(pageCount, composerImpl)
                composerImpl.startReplaceableGroup(773894976)
                composerImpl.startReplaceableGroup(-492369756)
                val scopeSlot = composerImpl.rememberedValue()
                // The holder is built only when its slot is empty. Later compositions reuse it, so
                // both page actions below keep getting the same coroutine scope.
                val scopeHolder = if (scopeSlot === empty) {
                    ComposerOutlines.rememberScopeHolder(S.u_2.B(kotlin.coroutines.j_2.b, composerImpl), composerImpl)
                } else {
                    scopeSlot
                }
                composerImpl.endReplaceableGroup()
                val coroutineScope = (scopeHolder as S.F_2).b
                composerImpl.endReplaceableGroup()
                // The current page must be a valid index into the view model's screens. For
                // example, with 3 screens only pages 0 to 2 can be looked up.
                val screens = fragment.viewModel().screens[pagerState.currentPage] as DemographicsScreens
                composerImpl.startReplaceableGroup(-515511782)
                slot = composerImpl.rememberedValue()
                if (slot === empty) {
                    // These two flags start false and must be remembered in this order. The slot
                    // table matches remembered values by position, so swapping them would hand
                    // each reader the other's state.
                    slot = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val firstFlag = slot as MutableState<Any?>
                slot = ComposerOutlines.nextRememberedValue(composerImpl, false, -515511706)
                if (slot === empty) {
                    slot = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val secondFlag = slot as MutableState<Any?>
                composerImpl.endReplaceableGroup()
                // The forward action receives both flags and the fragment, and the backward action
                // receives only the scope and the pager state. Both are rebuilt on every
                // composition.
                val goToNextPage = PageAction(coroutineScope, pagerState, firstFlag, secondFlag, fragment, 1)
                val goToPreviousPage = A.X_2(29, coroutineScope, pagerState)
                // The pager's u value, converted to Int, is passed together with an effect built
                // for the fragment and the current screen. Each composition therefore passes the
                // page value and the screen that belong together.
                S.u_2.f(
                    (pagerState.u.value as Number).toInt(),
                    DemographicsPageEffect(fragment, screens, null),
                    composerImpl
                )
                // The background is applied before the width and size fills are chained, so the
                // colour covers the whole area that the fill modifiers produce.
                val modifier = modifierCompanion.background(AppColors.background, rectangle)
                    .j(Modifier.fillMaxWidth()).fillMaxSize()
                composerImpl.startReplaceableGroup(-270267587)
                composerImpl.startReplaceableGroup(-3687241)
                slot = composerImpl.rememberedValue()
                if (slot === empty) {
                    // The measurer and the layout scope have no key, so each is created once and
                    // then kept while this position stays in the composition.
                    slot = X0.z_2()
                    composerImpl.updateRememberedValue(slot)
                }
                composerImpl.endReplaceableGroup()
                val measurer = slot as X0.z_2
                composerImpl.startReplaceableGroup(-3687241)
                slot = composerImpl.rememberedValue()
                if (slot === empty) {
                    slot = X0.s_2()
                    composerImpl.updateRememberedValue(slot)
                }
                composerImpl.endReplaceableGroup()
                val layoutScope = slot as X0.s_2
                composerImpl.startReplaceableGroup(-3687241)
                slot = composerImpl.rememberedValue()
                if (slot === empty) {
                    slot = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                composerImpl.endReplaceableGroup()
                // The pair's first element becomes the layout's measure policy. The second, a
                // no-argument callback, is passed into DemographicsLayoutContent, so the content
                // and the measuring share the same layoutScope and measurer.
                val pair = P2.f_2.K(layoutScope, slot as MutableState<Any?>, measurer, composerImpl)
                val measurePolicy = pair.first as MeasurePolicy
                @Suppress("UNCHECKED_CAST")
                val onHelpersChanged = pair.second as Function0<Unit>
                // The content lambda is created with tracking enabled. It captures the page count,
                // the current screen, both flags and both page actions, so the layout body can
                // move pages and read the flags.
                androidx.compose.ui.layout.a_2.a(
                    modifier.semantics(false, MeasurerSemantics(measurer, 0)),
                    composableLambda(
                        composerImpl,
                        -819894182,
                        true,
                        DemographicsLayoutContent(
                            layoutScope, onHelpersChanged, pagerState, fragment, screens, goToPreviousPage,
                            secondFlag, firstFlag, size, goToNextPage
                        )
                    ),
                    measurePolicy,
                    composerImpl,
                    48,
                    0
                )
                composerImpl.endReplaceableGroup()
            }
            17 -> DemographicsThanksFragment.thanksContent(target as DemographicsThanksFragment, composer, 8)
            18 -> {
                val activity = target as FlashSalesItemActivity
                // These three values are read again on every composition. item and isReserved may
                // be null and are passed unchanged to FlashSalesContent along with the loading
                // flag.
                val isLoading = kotlin.jvm.internal.p_2.D(activity.viewModel().isLoading, composer).value as Boolean
                val item = kotlin.jvm.internal.p_2.D(activity.viewModel().item, composer).value as FlashSalesItem?
                val isReserved = kotlin.jvm.internal.p_2.D(activity.viewModel().isReserved, composer).value as Boolean?
                Q.j0_2.a(
                    null, null, null,
                    composableLambda(composer, 1613371607, true, FlashSalesContent(isReserved, activity, isLoading, item)),
                    composer, 3072, 7
                )
            }
            19 -> {
                // Each of the three help screens receives only its fragment's view model. The
                // fragment itself is not passed to the screen.
                val fragment: HelpdeskFragment = target as AnswerFragment
                AnswerScreens.answerScreen(fragment.viewModel(), composer, 8)
            }
            20 -> {
                val fragment: HelpdeskFragment = target as QuestionFragment
                QuestionScreens.questionScreen(fragment.viewModel(), composer, 8)
            }
            21 -> {
                val fragment: HelpdeskFragment = target as TopicFragment
                Composables.topicScreen(fragment.viewModel(), composer, 8)
            }
            22 -> {
                val sheet = target as ItemSheet
                // The sheet's current uiState value is read here, so a new state value redraws the
                // sheet content. SheetAction with selector 7 supplies the callbacks.
                Composables.sheetContent(sheet.uiState.value as SheetUiState, SheetAction(sheet, 7), composer, 0)
            }
            23 -> {
                val itemTags: List<ItemTagInfo>? = (target as ManufacturerItem).itemTags
                // Only a non-null, non-empty tag list is drawn. For example, null or an empty list
                // leaves list null, and itemTags is not called.
                if (itemTags != null && !itemTags.isEmpty()) {
                    list = itemTags
                }
                if (list != null) {
                    CommonComposables.itemTags(list, composer, 8)
                }
            }
            24 -> {
                val tags: List<ItemTagInfo>? = (target as BaseItemMnuV2).tags
                if (tags != null && !tags.isEmpty()) {
                    list = tags
                }
                if (list != null) {
                    CommonComposables.itemTags(list, composer, 8)
                }
            }
            25 -> {
                val composerImpl = composer as runtime.ComposerImpl
                composerImpl.startReplaceableGroup(-1927696438)
                var slot = composerImpl.rememberedValue()
                if (slot === empty) {
                    // This visibility state starts true and is shared by whichever dialog is
                    // shown. It is remembered before the branch, so it keeps its value when the
                    // dialog type changes.
                    slot = mutableStateOf(true, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val visible = slot as MutableState<Any?>
                composerImpl.endReplaceableGroup()
                // Each ordinal has its own group key, even the empty cases 0 and anything above 3.
                // Switching dialog type replaces the group instead of reusing slots laid down by
                // another dialog.
                when ((target as OrderDialogType).ordinal) {
                    0 -> {
                        composerImpl.startReplaceableGroup(-1927696301)
                        composerImpl.endReplaceableGroup()
                    }
                    1 -> {
                        composerImpl.startReplaceableGroup(-1927696235)
                        Composables.orderInfoDialog(visible, composerImpl, 6)
                        composerImpl.endReplaceableGroup()
                    }
                    2 -> {
                        composerImpl.startReplaceableGroup(-1927696134)
                        Composables.orderWarningDialog(visible, composerImpl, 6)
                        composerImpl.endReplaceableGroup()
                    }
                    3 -> {
                        composerImpl.startReplaceableGroup(-1927696044)
                        Composables.orderStatusDialog(visible, composerImpl, 6)
                        composerImpl.endReplaceableGroup()
                    }
                    else -> {
                        composerImpl.startReplaceableGroup(-1927696003)
                        composerImpl.endReplaceableGroup()
                    }
                }
            }
            26 -> {
                // The sheet state is created before the six remembered states. Those six follow in
                // a fixed order: showDialog false, showSheet false, pendingAction NONE,
                // isFirstLoad true, selection null and isProcessing false.
                val sheetState = P2.f_2.L(true, composer, 6, 2)
                val composerImpl = composer as runtime.ComposerImpl
                composerImpl.startReplaceableGroup(-529486321)
                var slot = composerImpl.rememberedValue()
                if (slot === empty) {
                    slot = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val showDialog = slot as MutableState<Any?>
                slot = ComposerOutlines.nextRememberedValue(composerImpl, false, -529486252)
                if (slot === empty) {
                    slot = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val showSheet = slot as MutableState<Any?>
                slot = ComposerOutlines.nextRememberedValue(composerImpl, false, -529486182)
                if (slot === empty) {
                    // OrderAction.NONE is the starting action, so no action is pending until the
                    // graph writes one.
                    slot = mutableStateOf(OrderAction.NONE, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val pendingAction = slot as MutableState<Any?>
                slot = ComposerOutlines.nextRememberedValue(composerImpl, false, -529486100)
                if (slot === empty) {
                    slot = mutableStateOf(true, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val isFirstLoad = slot as MutableState<Any?>
                slot = ComposerOutlines.nextRememberedValue(composerImpl, false, -529486036)
                if (slot === empty) {
                    // The selection starts as null and holds no value until the navigation graph
                    // sets one.
                    slot = mutableStateOf(null, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val selection = slot as MutableState<Any?>
                slot = ComposerOutlines.nextRememberedValue(composerImpl, false, -529485931)
                if (slot === empty) {
                    slot = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(slot)
                }
                val isProcessing = slot as MutableState<Any?>
                composerImpl.endReplaceableGroup()
                val activity = target as SurpriseBagOrderActivity
                val uiState = kotlin.jvm.internal.p_2.D(activity.viewModel().uiState, composerImpl)
                composerImpl.startReplaceableGroup(773894976)
                composerImpl.startReplaceableGroup(-492369756)
                val scopeSlot = composerImpl.rememberedValue()
                val scopeHolder = if (scopeSlot === empty) {
                    ComposerOutlines.rememberScopeHolder(S.u_2.B(kotlin.coroutines.j_2.b, composerImpl), composerImpl)
                } else {
                    scopeSlot
                }
                composerImpl.endReplaceableGroup()
                val coroutineScope = (scopeHolder as S.F_2).b
                composerImpl.endReplaceableGroup()
                val events = kotlin.jvm.internal.p_2.D(activity.viewModel().events, composerImpl)
                val order = kotlin.jvm.internal.p_2.D(activity.viewModel().order, composerImpl)
                // The navigation controller starts with no extra navigators. The graph starts at
                // the "order_view" route, and OrderNavGraph receives every remembered state
                // together with the collected uiState, events and order.
                val navController = T7.a_2.z(emptyArray<Navigator<out NavDestination>>(), composerImpl)
                l1.b_2.c(
                    navController, "order_view", null, null, null, null, null, null, null,
                    OrderNavGraph(
                        activity, showDialog, showSheet, pendingAction, isFirstLoad, selection, isProcessing,
                        sheetState, order, uiState, navController, events, coroutineScope
                    ),
                    composerImpl, 8, 508
                )
            }
            27 -> RatingThanksFragment.thanksContent(target as RatingThanksFragment, composer, 8)
            28 -> PaymentOptionsActivity.paymentOptionsContent(target as PaymentOptionsActivity, composer, 8)
            else -> {
                // The loading state is read through the activity's lazy view model, which is
                // created on its first access here.
                val activity = target as SpecialOffersActivity
                val isLoading = kotlin.jvm.internal.p_2.D(
                    (activity.viewModelLazy.value as SpecialOffersViewModel).isLoading,
                    composer
                )
                val navController = T7.a_2.z(emptyArray<Navigator<out NavDestination>>(), composer)
                val enter = NavTransitions.enter
                val exit = NavTransitions.exit
                // The same enter and exit transitions are passed for both forward and pop
                // navigation, and the host fills the screen over the app background.
                l1.b_2.c(
                    navController, "offers",
                    Modifier.fillMaxSize().background(AppColors.background, rectangle),
                    null, null, enter, exit, enter, exit, OffersNavGraph(activity, navController, 2),
                    composer, 115016120, 24
                )
                // The overlay is emitted after the navigation host, so while loading is true it is
                // drawn on top of the host's content.
                if (isLoading.value as Boolean) {
                    CommonComposables.loadingOverlay(composer, 0)
                }
            }
        }
    }

    /**
     * Handles a set of changed objects in three ways. Kind 6 queues them into a Recomposer, kind 7
     * forwards the whole set, and any other kind collects notifications in an atomic pending slot.
     */
    fun onStateChanged(set: Set<Any>) {
        when (kind) {
            6 -> {
                val recomposer = target as Recomposer
                var continuation: Continuation<Unit>? = null
                // Queueing happens under the recomposer's lock. The continuation returned by x()
                // is resumed only after the lock is released, so no resumed work runs inside the
                // synchronized block.
                synchronized(recomposer.b) {
                    // Below Idle nothing is queued and continuation stays null. In that case the
                    // set is dropped and nothing is resumed.
                    if ((recomposer.r.value as Recomposer.State) >= Recomposer.State.Idle) {
                        // The ScatterSetWrapper branch walks the backing array directly up to its size field
                        // instead of iterating the set, avoiding an iterator per notification.
                        if (set is runtime.ScatterSetWrapper<*>) {
                            val values = set.c
                            val size = set.b
                            for (index in 0 until size) {
                                val value = values[index] as Any
                                // Values of type StateObjectImpl are kept only when c(1) holds; every other
                                // value is always queued.
                                if (value !is runtime.StateObjectImpl || value.c(1)) {
                                    recomposer.g.add(value)
                                }
                            }
                        } else {
                            for (value in set) {
                                if (value is runtime.StateObjectImpl && !value.c(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        // x() runs after all values are queued, so any continuation it returns
                        // sees the full batch.
                        continuation = recomposer.x()
                    }
                }
                continuation?.resume(Unit)
            }
            7 -> {
                // Forwards the whole set when at least one element is not a StateObjectImpl or passes c(4);
                // an empty set never forwards.
                if (set.any { it !is runtime.StateObjectImpl || it.c(4) }) {
                    (target as ic.i_2).n(set)
                }
            }
            else -> {
                // Notifications are gathered without locking. The pending reference holds null, a
                // single set, or a list of sets.
                val observer = target as c0.A_2
                // The outer loop rebuilds updated from a fresh read whenever another thread
                // changed pending in the meantime.
                while (true) {
                    val pending = observer.b
                    val old = pending.get()
                    val updated = when (old) {
                        // For example, the first notification A is stored as A, a second B makes
                        // [A, B], and a third C makes [A, B, C]. Any other stored type stops with
                        // an error.
                        null -> set
                        is Set<*> -> listOf(old, set)
                        is List<*> -> old + listOf(set)
                        else -> error("Unexpected notification")
                    }
                    // Retry the swap while the pending value is still the one read above.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // Only the caller whose swap succeeded runs this check. When
                            // c0.A_2.a(observer) returns true, it hands observer.a the runnable
                            // built by A.d_2 with selector 15.
                            if (c0.A_2.a(observer)) {
                                observer.a.invoke(A.d_2(15, observer))
                            }
                            return
                        }
                    } while (pending.get() === old)
                }
            }
        }
    }

    /**
     * The size is a packed IntSize, with the width in the high 32 bits and the height in the low
     * 32 bits. Kind 1 aligns only vertically, with 0 as the first argument and the aligned height
     * as the second. Kind 3 does the reverse using the width, and kind 2 passes the whole size and
     * direction. For example, a size of (100 shl 32) or 40 gives the vertical case 40 and the
     * horizontal case 100.
     */
    fun alignOffset(size: Long, layoutDirection: LayoutDirection): Long = when (kind) {
        1 -> S.u_2.d(0, (target as Alignment.Vertical).a(0, (size and 0xffffffffL).toInt()))
        2 -> (target as Alignment).a(0L, size, layoutDirection)
        else -> S.u_2.d((target as Alignment.Horizontal).a(0, (size shr 32).toInt(), layoutDirection), 0)
    }

    /**
     * p1 and p2 are cast per kind, so each kind needs arguments of the types its branch expects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val initial = p1 as EnterExitState
                val targetState = p2 as EnterExitState
                val postExit = EnterExitState.PostExit
                // The result is true only when both states are PostExit and target.a.e is false.
                // For example, PostExit to Visible gives false.
                return initial == postExit && targetState == postExit && !(target as Y_2).a.e
            }
            // The raw packed long is taken from the IntSize, and the resulting offset is wrapped
            // by S0.i_2.
            1, 2, 3 -> return S0.i_2(alignOffset((p1 as IntSize).a, p2 as LayoutDirection))
            4 -> {
                // Only checks that target is non-null. It throws a NullPointerException when
                // target is null and otherwise returns null.
                java.util.Objects.requireNonNull(target)
                return null
            }
            // Only the second argument is used; its packed offset value is passed to target.g, and
            // the first argument is ignored.
            5 -> {
                (target as t0_2).g((p2 as Offset).a)
                return Unit
            }
            6, 7, 8 -> {
                // All three kinds expect the changed set as p1. p2 is ignored.
                @Suppress("UNCHECKED_CAST")
                onStateChanged(p1 as Set<Any>)
                return Unit
            }
            9 -> {
                val modifier = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                // Elements of type e0.j_2 carry a factory in c. It is called with the empty
                // Modifier and this composer, and its result is materialized, so nested elements
                // of the same kind are resolved too.
                if (element is e0.j_2) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = element.c as (Modifier, Composer, Int) -> Modifier
                    val composer = target as Composer
                    element = composer.materialize(factory(Modifier, composer, 0))
                }
                // Any other element is passed to modifier.j unchanged.
                return modifier.j(element)
            }
            13 -> {
                val event = p2 as Lifecycle.Event
                when (event) {
                    // Only ON_RESUME calls target.b(). Every other lifecycle event is ignored and
                    // returns Unit.
                    Lifecycle.Event.ON_RESUME -> (target as d5.d_2).b()
                    else -> {}
                }
                return Unit
            }
            14 -> {
                // Any Number is accepted and converted with toFloat. For example, an Int of 3 is
                // stored as 3.0f.
                val value = (p1 as Number).toFloat()
                (target as MutableFloatState).floatValue = value
                return Unit
            }
            else -> {
                // p2 carries the change flags that composeContent tests for skipping, so it must
                // be a Number.
                composeContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
