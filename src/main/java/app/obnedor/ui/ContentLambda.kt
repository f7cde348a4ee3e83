/*
 * ContentLambda is a tag-dispatched two-argument function that Compose code can hold and call as
 * composable content, as a measure block or as a plain callback. invoke routes on the tag: pointer
 * input (0), subcomposition measuring (2 and 4), a demographics answer (16) and an app bar
 * listener (17) are handled directly, and every other tag falls through to renderContent, which
 * builds one screen fragment per tag. In the measure path, tag 2 creates a nested ContentLambda
 * with tag 1 and subcomposes it, so control re-enters renderContent. Each composable branch keeps
 * its remembered state in composer slots, so the start and end calls around each slot must stay
 * paired and in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.obnedor.ui

import activity.ActivityLambda
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier as FillElement
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.animation.AnimatedContentScope
import animation.ScopedContentLambda
import badgelist.BadgesContentLambda
import callbacks.CallbackLambda
import colors.Palette
import com.app.tgtg.activities.badges.BadgesFragment
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.google.android.material.appbar.AppBarLayout
import common.CommonUi
import constraint.ConstraintScope
import constraint.Measurer
import content.ContentBlockLambda
import demographics.AnswerSubmission
import dialogs.DialogButtonsLambda
import effects.EffectLambda
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import functions.ComposableFunction3
import androidx.compose.ui.geometry.Offset
import graphics.ShapeDefaults
import icons.IconChoice
import insets.InsetsAccess
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import lambda.ComposableLambdaHolder
import lambdas.IntSupplierLambda
import app.layout.IntrinsicLayoutUtils
import layouts.Placeholders
import lazy.ItemState
import lazy.LazyItemProvider
import lazy.LazyMeasureScopeImpl
import lazy.LazySaveableStateHolder
import lazy.ListHolder
import lifecycle.ViewModelScopes
import locals.CompositionLocals
import material.Icons
import material.Scaffolds
import material.TopBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.SubcomposeMeasureScope
import measure.VisibilityHolder
import measurement.MeasurerSemanticsLambda
import modifier.ModifierCompanion
import modifier.UiModifier
import navcompose.ComposeDestination
import navcompose.DialogDestination
import androidx.navigation.NavBackStackEntry
import node.UiNodeSetters
import padding.ContentPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Applier
import pager.Pagers
import pointer.PointerChange
import popup.PopupContentLambda
import popup.PopupLayout
import popup.PopupMeasurePolicy
import popup.PopupPositionLambda
import popup.PopupSemanticsLambda
import profile.BadgeHostFragment
import profile.ProfileLambda
import profiletab.ProfileTabFragment
import profiletab.ProfileTabLambda
import rating.RatingActions
import ratinglambdas.RatingLambda
import ratingui.OrderChangedEffect
import ratingui.PageChangedEffect
import ratingui.RatingContentLambda
import app.obnedor.ui.ContentComposeUtils as ComposeUtils
import runtime.Composer
import runtime.Composers as ComposerDefaults
import runtime.ComposerImpl
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import runtime.RuntimeLambda
import runtime.ScopeHolder
import runtime.StructuralEqualityPolicy as StructuralPolicy
import saveable.SaveableLambda
import sections.AllergensSection
import semantics.SemanticsModifiers
import settings.SettingsTopBar
import settingsui.SettingsLambda
import shapes.Shapes
import shared.SharedFunctions
import texts.TextLambda
import uikit.UiKit
import velocity.VelocityTracker
import velocity.VelocityTracking
import widgets.Widgets

/**
 * Meaning of first and second depends entirely on tag, and every branch casts them to the types it
 * needs. A mismatched pair fails with a ClassCastException when the branch runs, not when the
 * instance is created.
 */
class ContentLambda(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Composable body for the non-callback tags. changed carries the caller's parameter-change
     * bits, and the composer must be a ComposerImpl for every branch that casts it.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderContent(composer: Composer, changed: Int) {
        // Receiver for the bare modifier chains built in tags 9 and 21.
        val modifierCompanion = ModifierCompanion.INSTANCE
        // Sentinel that rememberedValue returns for a slot never written. Each branch compares by
        // identity against it to create its state only on the first composition.
        val empty = ComposerDefaults.empty
        // Structural policy makes the mutableStateOf flags below notify readers only when the new
        // value is not equal to the old one.
        val policy = StructuralPolicy.INSTANCE

        // Nothing changed and the composer may skip: jump over this group
        if ((changed and 0xb) == 2) {
            // With changed = 2 the mask gives 2 and skipping is attempted. changed = 3 sets the
            // force bit (3 and 0xb = 3) and changed = 0 gives 0, so both run in full.
            val skipper = composer as ComposerImpl
            if (skipper.isSkipping) {
                // Skipping is possible only when the composer reports it, for example when
                // recomposition was not forced by an invalidated scope.
                skipper.skipToGroupEnd()
                return
            }
        }

        // Tags 0, 2, 4, 16 and 17 are intercepted in invoke before reaching here, so only the
        // remaining tags matter to this dispatch.
        when (tag) {
            // Tag 1 is created by measure for tag 2. first is the caller's content and second is
            // the scope built from the subcompose measure scope, passed on with no change bits.
            1 -> {
                (first as ComposableFunction3).invoke(
                    second as androidx.compose.foundation.layout.b_2, composer, 0
                )
            }

            // Tag 3 composes one lazy list item. first supplies the current item provider, and
            // second caches the item's last known index and its key.
            3 -> {
                val holder = first as ListHolder
                val provider = holder.itemProvider.invoke() as LazyItemProvider
                val itemState = second as ItemState
                var position = itemState.index
                val itemCount = provider.itemCount
                val key = itemState.key
                // Re-resolve the index when the cached one no longer points to this key
                if (position >= itemCount || provider.keyAt(position) != key) {
                    position = provider.indexOf(key)
                    if (position != -1) {
                        itemState.index = position
                    }
                }
                // A reusable group keyed on presence keeps the slots of a present item apart from
                // those of a missing one.
                val present = position != -1
                val impl = composer as ComposerImpl
                impl.startReusableGroup(present)
                // The change flag lets deactivateToEndGroup know whether presence just flipped.
                val presentChanged = impl.changed(present)
                if (present) {
                    Widgets.itemContent(provider, holder.stateHolder, position, itemState.key, impl, 0)
                } else {
                    // A vanished key keeps its group but deactivates it rather than composing
                    // stale content.
                    impl.deactivateToEndGroup(presentChanged)
                }
                impl.endReusableGroup()
                // The effect is keyed on the item key, so a different key disposes the old effect
                // and registers a new one for this ItemState.
                ComposeUtils.disposableEffect(key, EffectLambda(15, itemState), impl)
            }

            // Tag 5 installs a saveable state holder into the wrapped holder before the content
            // runs, so the content sees it on its first composition.
            5 -> {
                val holder = first as LazySaveableStateHolder
                val stateHolder = ComposeUtils.rememberSaveableStateHolder(composer)
                holder.wrappedHolder.setValue(stateHolder)
                (second as ComposableFunction3).invoke(holder, composer, 8)
            }

            // Tag 6 shows second as a placeholder modifier when no content lambda is given, and
            // the content otherwise.
            6 -> {
                val content = first as Function2<Any?, Any?, Any?>?
                val impl = composer as ComposerImpl
                if (content == null) {
                    // The two branches use different group keys, so switching between placeholder
                    // and content never reuses the other branch's slots.
                    impl.startReplaceableGroup(1275643845)
                    Placeholders.placeholder(second as UiModifier, impl, 0)
                    impl.end(false)
                } else {
                    impl.startReplaceableGroup(1275643915)
                    content.invoke(impl, 0)
                    impl.end(false)
                }
            }

            7 -> {
                java.util.Objects.requireNonNull(first)
                throw NullPointerException()
            }

            // Tag 8 reads visibility from observable state, so this scope recomposes when it
            // changes. The reusable-group pattern matches tag 3: hidden content is deactivated
            // instead of removed.
            8 -> {
                val visible = (first as VisibilityHolder).visible.getValue() as Boolean
                val content = second as Function2<Any?, Any?, Any?>
                val impl = composer as ComposerImpl
                impl.startReusableGroup(visible)
                val visibleChanged = impl.changed(visible)
                if (visible) {
                    content.invoke(impl, 0)
                } else {
                    impl.deactivateToEndGroup(visibleChanged)
                }
                impl.endReusableGroup()
            }

            // Tag 9 emits the popup's layout node by hand: a semantics modifier, a size listener
            // that feeds the popup position, and the popup content subcomposed from the state in
            // second.
            9 -> {
                val popup = first as PopupLayout
                // Alpha stays 0 until the popup can compute its position, so the popup is laid out
                // and measured but not seen in a wrong place.
                val modifier = SemanticsModifiers.semantics(modifierCompanion, false, PopupSemanticsLambda.popupSemantics)
                    .onSizeChanged(PopupPositionLambda(popup, 1)).alpha(if (popup.canCalculatePosition) 1.0f else 0.0f)
                // Wrapping with a fixed key keeps the content lambda's identity stable across
                // recompositions of this branch.
                val content = ComposeUtils.composableLambda(
                    composer, 606497925, PopupContentLambda(second as State<Any?>, 2)
                )
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1406149896)
                val measurePolicy = PopupMeasurePolicy.INSTANCE
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val factory = UiNodeSetters.nodeConstructor
                val materialized = androidx.compose.ui.layout.a_2.j(modifier)
                if (impl.applier !is Applier<*>) {
                    CommonUi.invalidApplier()
                    throw NullPointerException()
                }
                // A new node is constructed only while inserting. On recomposition the existing
                // node is reused and only its properties are updated below.
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // Measure policy and composition locals are pushed through setValue on every pass,
                // which writes them to the node only when they differ.
                ComposeUtils.setValue(impl, measurePolicy, UiNodeSetters.setMeasurePolicy)
                ComposeUtils.setValue(impl, localMap, UiNodeSetters.setCompositionLocals)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                // The compound key hash is rewritten when inserting or when the remembered hash
                // differs from the current one, for example after this node moves to a different
                // key path.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    IntrinsicLayoutUtils.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                IntrinsicLayoutUtils.materializeContent(impl, materialized, impl, 0, 2058660585)
                // The 6 passed as changed tells the content its parameters are stable.
                content.invoke(impl, 6)
                // The four end calls unwind the opens above in reverse. The end(true) closes the
                // node started by startNode, and the others close groups.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
            }

            // Tag 10 renders a navigation dialog destination's content for the back stack entry in
            // second.
            10 -> {
                (first as DialogDestination).content.invoke(second as NavBackStackEntry, composer, 8)
            }

            // Tag 11 renders the composable destination owned by the entry, inside the animated
            // content scope of the navigation transition.
            11 -> {
                val entry = first as NavBackStackEntry
                val destination = entry.destination as ComposeDestination
                destination.content.invoke(second as AnimatedContentScope, entry, composer, 72)
            }

            // Tag 12 builds the badges screen. Three remembered values are created once: the
            // selected badge, starting at -1, and two boolean flags shared between the top bar and
            // content lambdas.
            12 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(609018721)
                var selectedSlot = impl.rememberedValue()
                if (selectedSlot === empty) {
                    selectedSlot = mutableIntStateOf(-1)
                    impl.updateRememberedValue(selectedSlot)
                }
                val selectedBadge = selectedSlot as MutableIntState
                // This closes the previous slot group and opens the next one. Its result is
                // treated as the new group's remembered slot, so the order of the three slots must
                // not change.
                var firstFlagSlot = IntrinsicLayoutUtils.endAndStartGroup(impl, false, 609018800)
                if (firstFlagSlot === empty) {
                    firstFlagSlot = mutableStateOf(false, policy)
                    impl.updateRememberedValue(firstFlagSlot)
                }
                val firstFlag = firstFlagSlot as MutableState<Any?>
                var secondFlagSlot = IntrinsicLayoutUtils.endAndStartGroup(impl, false, 609018874)
                if (secondFlagSlot === empty) {
                    secondFlagSlot = mutableStateOf(false, policy)
                    impl.updateRememberedValue(secondFlagSlot)
                }
                val secondFlag = secondFlagSlot as MutableState<Any?>
                impl.end(false)
                val fragment = first as BadgesFragment
                // Collecting the loading flow as state makes this branch recompose when loading
                // toggles.
                val loading = ContentStates.collectAsState(fragment.viewModel.isLoading, impl)
                val scrollBehavior = TopBarDefaults.scrollBehavior(impl)
                // The nested scroll connection lets the top bar react to scrolling of the scaffold
                // content.
                Scaffolds.scaffold(
                    androidx.compose.ui.Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection, null),
                    ComposeUtils.composableLambda(
                        impl, 396788855, ContentBlockLambda(3, scrollBehavior, fragment, firstFlag)
                    ),
                    null, null, null, 0, 0L, 0L, null,
                    ComposeUtils.composableLambda(
                        impl, 62134402,
                        BadgesContentLambda(-1, 0, fragment, second as ComposeView, selectedBadge, secondFlag, firstFlag)
                    ),
                    impl, 805306416, 508
                )
                if (loading.getValue() as Boolean) {
                    // The overlay is emitted after the scaffold, so it is drawn above it while
                    // loading is true.
                    UiKit.loadingOverlay(impl, 0)
                }
                // The badgeId from saved state selects its badge once per id, so later selections
                // stand; a non-numeric id selects nothing.
                val badgeId = fragment.viewModel.savedState.get("badgeId") as String?
                if (badgeId != null) {
                    // Keyed on the id string, so the same id never re-runs the effect. Example:
                    // "42" selects badge 42 once, and "x" yields null and leaves the selection
                    // unchanged.
                    ComposeUtils.launchedEffect(badgeId, {
                        val parsedId = badgeId.toIntOrNull()
                        if (parsedId != null) (selectedBadge as MutableIntState).setIntValue(parsedId)
                    }, impl)
                }
            }

            13 -> {
                // Tag 13 shows the allergens top bar. The activity in second is wrapped as its
                // callback.
                AllergensSection.topBar(first as TopAppBarScrollBehavior, ActivityLambda(second as Activity, 6), composer, 0, 0)
            }

            // Tag 14 picks the icon variant for a tab-like choice.
            14 -> {
                val key = first as String?
                val choice = second as IconChoice
                Icons.icon(
                    ComposeUtils.painterResource(
                        if (key == choice.key) choice.selectedIcon else choice.defaultIcon, composer
                    ),
                    "", null, 0L, composer, 56, 12
                )
            }

            // Tag 15 shows a full-width rounded card whose buttons call first and second
            // respectively.
            15 -> {
                CommonUi.card(
                    androidx.compose.ui.Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                    Shapes.rounded(12), null, null, null,
                    ComposeUtils.composableLambda(
                        composer, 450806750,
                        DialogButtonsLambda(first as Function0<*>, second as Function0<*>, 0)
                    ),
                    composer, 196614, 28
                )
            }

            // Tag 18 shows the badge banner only while the view model's showBadgeBanner flow holds
            // true. The banner's callback goes back to the fragment.
            18 -> {
                val fragment = first as BadgeHostFragment
                if (ContentStates.collectAsState(fragment.viewModel.showBadgeBanner, composer).getValue() as Boolean) {
                    AllergensSection.badgeBanner(
                        null, second as UserBadgeBannerDetail, ProfileLambda(fragment, 3), composer, 64, 1
                    )
                }
            }

            // Tag 19 builds the profile tab. The selected value is remembered once with its fixed
            // initial value and is later handed to the content lambda.
            19 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1675970169)
                var selectedSlot = impl.rememberedValue()
                if (selectedSlot === empty) {
                    selectedSlot = mutableIntStateOf(2131166075)
                    impl.updateRememberedValue(selectedSlot)
                }
                val selected = selectedSlot as MutableIntState
                impl.end(false)
                val fragment = first as ProfileTabFragment
                // Each collectAsState subscribes this scope to one view model flow, so a change in
                // any of them recomposes the whole branch.
                val profilePage = ContentStates.collectAsState(fragment.viewModel.profilePage, impl)
                    .getValue() as ProfilePageResponse?
                val contentPadding = ContentStates.collectAsState(fragment.viewModel.contentPadding, impl)
                    .getValue() as ContentPadding?
                val loading = ContentStates.collectAsState(fragment.viewModel.isLoading, impl)
                val uiState: MutableState<Any?> = ContentStates.collectAsState(fragment.viewModel.uiState, impl)
                val fillModifier: FillElement = androidx.compose.ui.Modifier.fillMaxSize()
                val horizontal = 0f
                val topPx: Int? = contentPadding?.top
                impl.startReplaceableGroup(1675970765)
                // The null check sits in its own replaceable group, so the conversion call's slots
                // exist only when padding is present.
                val topDp: Dp? = if (topPx == null) {
                    null
                } else {
                    Dp(UiKit.intToDp(topPx, impl))
                }
                impl.end(false)
                impl.startReplaceableGroup(1675970751)
                // Falls back to the dimension resource when no top padding is provided
                val top = topDp?.value
                    ?: UiKit.pxToDp((second as ComposeView).resources.getDimension(2131166108), impl)
                impl.end(false)
                // The bottom padding follows the same rule as the top: converted padding when
                // given, the dimension resource otherwise.
                val bottomPx: Int? = contentPadding?.bottom
                impl.startReplaceableGroup(1675971017)
                var bottomDp: Dp? = null
                if (bottomPx != null) {
                    bottomDp = Dp(UiKit.intToDp(bottomPx, impl))
                }
                impl.end(false)
                impl.startReplaceableGroup(1675971000)
                val bottom = bottomDp?.value
                    ?: UiKit.pxToDp((second as ComposeView).resources.getDimension(2131165286), impl)
                impl.end(false)
                // Horizontal padding is 0, so only top and bottom insets change the scaffold's
                // bounds.
                Scaffolds.scaffold(
                    fillModifier.padding(horizontal.dp, top.dp, horizontal.dp, bottom.dp),
                    ComposeUtils.composableLambda(impl, -90489592, ProfileTabLambda(fragment, 0)),
                    null, null, null, 0, 0L, 0L, null,
                    ComposeUtils.composableLambda(
                        impl, 876479571, ScopedContentLambda(fragment, profilePage, selected, uiState, 5)
                    ),
                    impl, 805306416, 508
                )
                if (loading.getValue() as Boolean) {
                    UiKit.loadingOverlay(impl, 0)
                }
            }

            // Tag 20 shows a text button labelled with second.
            20 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-574775967)
                val onClick = first as Function0<*>
                // The wrapper callback is rebuilt only when the onClick instance changes or on
                // first composition. Otherwise the same remembered object is passed, which keeps
                // the button from seeing a new lambda every pass.
                val onClickChanged = impl.changedInstance(onClick)
                var callbackSlot = impl.rememberedValue()
                if (onClickChanged || callbackSlot === empty) {
                    callbackSlot = CallbackLambda(18, onClick)
                    impl.updateRememberedValue(callbackSlot)
                }
                val callback = callbackSlot as Function0<*>
                impl.end(false)
                Widgets.textButton(
                    callback, null, false, null, null, null, null, null, null,
                    ComposeUtils.composableLambda(impl, 1022225261, TextLambda(second as String?, 0)),
                    impl, 805306368, 510
                )
            }

            // Tag 21 builds the rating questions pager for the order in second. The question count
            // drives the page count.
            21 -> {
                val fragment = first as RatingQuestionsFragment
                val size = (ContentStates.collectAsState(fragment.viewModel.questions, composer).getValue() as List<*>).size
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-1857337537)
                // The page count supplier is remembered per size. Example: going from 3 to 4
                // questions replaces the supplier, so the pager reports 4 pages.
                val sizeChanged = impl.changed(size)
                var pageCountSlot = impl.rememberedValue()
                if (sizeChanged || pageCountSlot === empty) {
                    pageCountSlot = IntSupplierLambda(size, 2)
                    impl.updateRememberedValue(pageCountSlot)
                }
                val pageCount = pageCountSlot as Function0<*>
                impl.end(false)
                val pagerState: PagerState = Pagers.rememberPagerState(pageCount, impl)
                impl.startReplaceableGroup(773894976)
                impl.startReplaceableGroup(-492369756)
                val scopeSlot = impl.rememberedValue()
                // A coroutine scope tied to the composition is created once and reused. The submit
                // and next callbacks use it to drive the pager.
                val scopeHolder = if (scopeSlot === empty) {
                    IntrinsicLayoutUtils.rememberScopeHolder(
                        ComposeUtils.createCompositionCoroutineScope(EmptyCoroutineContext, impl), impl
                    )
                } else {
                    scopeSlot
                }
                impl.end(false)
                val coroutineScope = (scopeHolder as ScopeHolder).scope
                var firstFlagSlot = IntrinsicLayoutUtils.endAndStartGroup(impl, false, -1857337421)
                if (firstFlagSlot === empty) {
                    firstFlagSlot = mutableStateOf(false, policy)
                    impl.updateRememberedValue(firstFlagSlot)
                }
                val firstFlag = firstFlagSlot as MutableState<Any?>
                var secondFlagSlot = IntrinsicLayoutUtils.endAndStartGroup(impl, false, -1857337341)
                if (secondFlagSlot === empty) {
                    secondFlagSlot = mutableStateOf(false, policy)
                    impl.updateRememberedValue(secondFlagSlot)
                }
                val secondFlag = secondFlagSlot as MutableState<Any?>
                var focusSlot = IntrinsicLayoutUtils.endAndStartGroup(impl, false, -1857337264)
                if (focusSlot === empty) {
                    focusSlot = FocusRequester()
                    impl.updateRememberedValue(focusSlot)
                }
                val focusTarget = focusSlot as FocusRequester
                impl.end(false)
                // The focus manager lets submit and next move or clear focus before changing
                // pages.
                val focusManager = impl.consume(CompositionLocals.focusManager) as FocusManager
                impl.startReplaceableGroup(-664428688)
                impl.startReplaceableGroup(-1466917860)
                val insets = InsetsAccess.current(impl)
                impl.end(false)
                impl.consume(CompositionLocals.density) as Density
                // Tracks whether the keyboard currently takes space at the bottom
                val keyboardVisible: MutableState<Any?> =
                    ContentStates.rememberUpdatedState(insets.ime.currentInsets().bottom > 0, impl)
                impl.end(false)
                // Submit and next receive the same pager, scope and fragment. Only submit also
                // gets the two flags, which it shares with the content below.
                val submit = SaveableLambda(focusManager, coroutineScope, fragment, pagerState, firstFlag, secondFlag, 1)
                val next = RuntimeLambda(focusManager, coroutineScope, fragment, pagerState, 6)
                val order = second as Order
                // This restarts whenever a different order arrives.
                ComposeUtils.launchedEffect(order, OrderChangedEffect(fragment, pagerState, null), impl)
                // This restarts on every page change and receives the focus requester, so focus
                // can follow the visible page.
                ComposeUtils.launchedEffect(
                    (pagerState.currentPageState.getValue() as Number).toInt(),
                    PageChangedEffect(fragment, pagerState, focusTarget, null),
                    impl
                )
                val modifier = modifierCompanion.background(Palette.background, ShapeDefaults.rectangle)
                    .then(androidx.compose.ui.Modifier.fillMaxWidth()).fillMaxSize().imePadding()
                // A constraint layout is assembled inline. The measurer, the constraint scope and
                // a remeasure flag are each remembered once in fixed order.
                impl.startReplaceableGroup(-270267587)
                impl.startReplaceableGroup(-3687241)
                var measurerSlot = impl.rememberedValue()
                if (measurerSlot === empty) {
                    measurerSlot = Measurer()
                    impl.updateRememberedValue(measurerSlot)
                }
                impl.end(false)
                val measurer = measurerSlot as Measurer
                impl.startReplaceableGroup(-3687241)
                var constraintSlot = impl.rememberedValue()
                if (constraintSlot === empty) {
                    constraintSlot = ConstraintScope()
                    impl.updateRememberedValue(constraintSlot)
                }
                impl.end(false)
                val constraintScope = constraintSlot as ConstraintScope
                impl.startReplaceableGroup(-3687241)
                var remeasureSlot = impl.rememberedValue()
                if (remeasureSlot === empty) {
                    remeasureSlot = mutableStateOf(false, policy)
                    impl.updateRememberedValue(remeasureSlot)
                }
                impl.end(false)
                // The returned pair holds the measure policy and a callback for helper changes.
                // The content lambda gets that callback, so constraint changes reach the measurer.
                val pair: Pair<*, *> = Widgets.rememberConstraintMeasurePolicy(
                    constraintScope, remeasureSlot as MutableState<Any?>, measurer, impl
                )
                val measurePolicy = pair.first as MeasurePolicy
                val onHelpersChanged = pair.second as Function0<*>
                androidx.compose.ui.layout.a_2.a(
                    SemanticsModifiers.semantics(modifier, false, MeasurerSemanticsLambda(measurer, 1)),
                    ComposeUtils.composableLambda(
                        impl, -819894182,
                        RatingContentLambda(
                            constraintScope, onHelpersChanged, order, fragment, pagerState, next, size, submit,
                            keyboardVisible, secondFlag, firstFlag, focusTarget
                        )
                    ),
                    measurePolicy, impl, 48, 0
                )
                impl.end(false)
            }

            // Tag 22 shows a rating bar for the order in first.
            22 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(746776328)
                val order = first as Order
                var ratingSlot = impl.rememberedValue()
                if (ratingSlot === empty) {
                    val overallRating = order.overallRating
                    // The initial rating comes from the order, or 0 when none is set. Because the
                    // slot is remembered, a later change to the same order's rating does not reset
                    // what the user picked.
                    ratingSlot = mutableStateOf(overallRating ?: 0, policy)
                    impl.updateRememberedValue(ratingSlot)
                }
                val rating = ratingSlot as MutableState<Any?>
                impl.end(false)
                // RatingLambda holds the rating state and the actions in second, so picking a
                // value can update the bar and report it.
                SharedFunctions.ratingBar(
                    null, (rating.getValue() as Number).toInt(), 0L, 0L,
                    RatingLambda(order, rating, second as RatingActions, 4),
                    impl, 0, 13
                )
            }

            else -> {
                // Every tag not matched above lands here and shows the settings top bar for the
                // fragment in second.
                SettingsTopBar.topBar(
                    first as TopAppBarScrollBehavior, SettingsLambda(second as ProfileSettingsFragment, 0), composer, 0, 0
                )
            }
        }
    }

    /**
     * Measure block for subcomposition layouts, reached from invoke for tags 2 and 4. constraints
     * is the packed value of Constraints.
     */
    @Suppress("UNCHECKED_CAST")
    fun measure(scope: SubcomposeMeasureScope, constraints: Long): MeasureResult {
        when (tag) {
            2 -> {
                // Tag 2 wraps the measure scope and constraints in a scope object. It then
                // subcomposes a tag-1 ContentLambda, so the content runs through renderContent
                // with that scope.
                val boxScope = androidx.compose.foundation.layout.b_2(scope, constraints)
                val content = ContentLambda(1, second as ComposableFunction3, boxScope)
                // Subcomposing under the fixed Unit slot id reuses the same subcomposition on
                // every measure pass.
                val measurables = scope.subcompose(Unit, ComposableLambdaHolder(content, true, -1945019079))
                // The policy in first measures the subcomposed children with the original
                // constraints.
                return (first as MeasurePolicy).measure(scope, measurables, constraints)
            }

            else -> {
                // Tag 4 wraps the scope for the lazy list and defers to the measure lambda in
                // second, re-boxing the constraints it receives.
                val measureScope = LazyMeasureScopeImpl(first as ListHolder, scope)
                return (second as Function2<Any?, Any?, Any?>).invoke(measureScope, Constraints(constraints)) as MeasureResult
            }
        }
    }

    /**
     * Entry point for all tags. The results are Unit except for the measure tags, which return a
     * MeasureResult.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (tag) {
            // Tag 0 is a drag handler.
            0 -> {
                // Feeds the pointer change to the velocity tracker and stores the latest offset
                val change = arg1 as PointerChange
                val offset = (arg2 as Offset).packedValue
                VelocityTracking.addPointerInputChange(first as VelocityTracker, change)
                // The change is consumed after tracking, so other handlers see it as already used.
                change.consume()
                (second as kotlin.jvm.internal.G_2).b = offset
                return Unit
            }

            // Constraints is unwrapped to its packed value here and re-boxed only where the lambda
            // for tag 4 needs it.
            2, 4 -> return measure(arg1 as SubcomposeMeasureScope, (arg2 as Constraints).value)

            // Tag 16 submits a demographics answer on the view model scope. The callback in second
            // then runs immediately, without waiting for the submission to finish.
            16 -> {
                val question = arg1 as String?
                val answer = arg2 as String?
                val fragment = first as DemographicsQuestionsFragment
                val viewModel = fragment.viewModel
                SharedFunctions.launch(
                    ViewModelScopes.viewModelScope(viewModel), null, null,
                    AnswerSubmission(viewModel, question, answer, null), 3
                )
                (second as Function0<*>).invoke()
                return Unit
            }

            // Tag 17 reacts to visibility reports from the app bar.
            17 -> {
                val listener = arg1 as AppBarLayout.OnOffsetChangedListener
                val visible = arg2 as Boolean
                // On a visible report, the callback in first runs and the listener is removed from
                // the app bar's list, so the callback runs only once. A false report does nothing.
                if (visible) {
                    (first as Function0<*>).invoke()
                    @Suppress("UNCHECKED_CAST")
                    val listeners = (second as AppBarLayout).i as ArrayList<Any?>?
                    if (listeners != null && listener != null) {
                        listeners.remove(listener)
                    }
                }
                return Unit
            }

            else -> {
                // All other tags are composable bodies. arg2 carries the changed bits that
                // renderContent uses for skipping.
                renderContent(arg1 as Composer, (arg2 as Number).toInt())
                return Unit
            }
        }
    }
}
