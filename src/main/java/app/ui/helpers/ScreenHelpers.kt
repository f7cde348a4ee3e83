/*
 * Composable screen pieces for badges, gender choice, charity products, donations, orders, flash
 * sales, prices, dialogs, maps and dropdowns, plus helpers that load the Google Play services maps
 * module and its renderer creator over Binder, parse event JSON and wrap reflection lookups. Each
 * composable opens a restart group on the ComposerImpl and builds its Box, Row and Column nodes
 * through startLayoutNode. Where a method tracks changes, it folds the caller's changed bits and
 * default bits into a dirty mask and skips when nothing changed. After endRestartGroup it
 * registers a block that calls it again with the original arguments. Values that must outlive a
 * pass go through rememberedValue and updateRememberedValue, compared with Composers.empty. The
 * maps helpers share the companion fields mapsContext and rendererCreator, and
 * getPreferredRenderer relies on createRenderer and loadMapsModuleContext filling them in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.runtime.InternalComposeApi::class)

package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.verticalScroll
import actions.ClickLambda
import actions.RestartLambda
import anim.ColorAnimations
import app.lambdas.OrderCardLambda as ContentLambda
import animation.FrameRange
import animation.Marker
import badgedialog.BadgeDialogRestart
import badges.BadgeViewModel
import badgeui.BadgeClickLambda
import badgeui.BadgeDialogContent
import badgeui.MarkerType
import badgeui.NavigationBarContent
import badgeui.OpenedFrom
import bars.TopBarLambda
import buttons.Buttons
import buttontext.ButtonLabel
import cards.CardComposables
import choice.ChoiceButtonRestart
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.item.response.DonationItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.charity.Product
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.ui.util.ComposeUiUtils
import dates.DateFormatting
import dates.OrderStatusFlow
import dialogs.DialogProperties
import dialogs.Popups
import donationactions.DonationAction
import donations.DonationCardRestart
import donations.InventoryClickLambda
import donations.PrimaryNavItem
import donations.SecondaryNavItem
import dynamic.ObjectWrapper
import dynamite.DynamiteModule
import events.Event
import events.IngestionMetadata
import events.Plan
import gender.GenderSelectorRestart
import gender.SkipLambda
import gms.PlayServicesUtil
import graphics.Brushes
import graphics.ColorFilters
import groups.ComposerGroups
import images.Images
import inventory.DonationViewModel
import ipc.ParcelUtils
import json.JsonMaps
import runtime.E_2
import runtime.p_2
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnPolicies
import layout.RowPolicies
import links.OpenLinkLambda
import locals.ContextLocals
import locals.DensityLocals
import locals.InspectorInfos
import logos.LogoShapes
import mapoverlay.MapOverlayViewModel
import maps.CreatorProxy
import material.ButtonDefaults
import material.FlashSaleCardRestart
import material.MaterialDefaults
import material.NavigationBars
import material.Scaffolds
import material.Texts
import measure.ContentScales
import measure.LayoutCoordinates
import measure.MeasurePolicy
import misc.Helpers
import navigation.NavController
import nodes.NodeSetters
import orders.CountdownConfig
import orders.CountdownUpdater
import orders.OrderCardContent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overlay.CallbackLambda
import overlay.IconTextButtonRestart
import overlay.MapOverlayRestart
import pages.PageViewModel
import paint.Color
import paint.Shapes
import pricing.DropdownPositionProvider
import pricing.DropdownRestart
import pricing.PriceBreakdownRestart
import progress.LoadingIndicators
import resources.Dimens
import resources.ModifierExtensions
import resources.ShapeImages
import restarts.FourArgRestart
import restarts.ThreeArgRestart
import restarts.ViewModelRestart
import runtime.Applier
import runtime.Composables
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.RuntimeFunctions
import runtime.FloatState
import runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import runtime.ScopeHolder
import runtime.SkippableUpdater
import runtime.StructuralPolicy
import screens.DonationScreens
import shapes.RoundedShapes
import shared.DismissLambda
import shared.Insets
import shared.ItemLambda
import shared.PairLambda
import sheets.SheetComposables
import sheetstyle.SheetStyle
import style.TextAlign
import style.TextDecorations
import text.TextStyle
import theme.Colors
import theme.TextStyles
import theme.Typography
import ui.Alignments
import androidx.compose.ui.Modifier
import ui.ModifierCompanion
import units.Density
import units.Dp
import util.Utils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class ScreenHelpers {

    /**
     * Subclasses create an instance of c; the declared exceptions let an implementation that uses
     * reflection pass IllegalAccessException and InvocationTargetException on to the caller.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun <T> newInstance(c: Class<T>): T

    companion object {
        /**
         * Mode 0 for loadMapsModuleContext and createRenderer. Any mode other than 1 selects the
         * core maps module, and modeName maps 0 to "Blocking".
         */
        const val BLOCKING_MODE: Int = 0

        @JvmField
        var mapsContext: Context? = null

        @JvmField
        var rendererCreator: CreatorProxy? = null

        // Inlined layout node setup shared by the Box, Row and Column blocks below.
        private fun startLayoutNode(impl: ComposerImpl, measurePolicy: MeasurePolicy, modifier: Modifier?) {
            // Opens a replaceable group and, further down, a reusable node, and closes neither;
            // closing them is left to the end calls each caller makes after emitting the node's
            // children.
            impl.startReplaceableGroup(-1323940314)
            // The compound key hash and the local map are read before the node exists so that both
            // can be written into it once it has been created or reused.
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentLocalMap()
            val factory = NodeSetters.constructor
            val content = androidx.compose.ui.layout.a_2.j(modifier)
            // A node can only be emitted when the composer's applier is an Applier; otherwise
            // CardComposables.invalidApplier runs and, if it returns, a NullPointerException is
            // thrown, so the node code below never runs against another applier.
            if (impl.applier !is Applier) {
                CardComposables.invalidApplier()
                throw NullPointerException()
            }
            impl.startReusableNode()
            // While inserting, a fresh node is built with the factory; on recomposition the node
            // already at this slot is reused instead of being rebuilt.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            // The measure policy and local map are passed with their setters on every pass, so a
            // node reused after recomposition still receives the current policy and locals.
            Composables.setNodeValue(impl, measurePolicy, NodeSetters.setMeasurePolicy)
            Composables.setNodeValue(impl, localMap, NodeSetters.setLocalMap)
            // The hash is written only for a new node or when the remembered value no longer
            // equals the current hash, so an unchanged node does not get the write on each
            // recomposition.
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                ComposerGroups.updateCompoundKeyHash(compoundKeyHash, impl, compoundKeyHash, NodeSetters.setCompoundHash)
            }
            // The content derived from the modifier runs through a SkippableUpdater under key
            // 2058660585, the same key for every Box, Row and Column in this file.
            ComposerGroups.invokeContent(0, content, SkippableUpdater(impl), impl, 2058660585)
        }

        /**
         * Shows earned-badge content in a bottom sheet. Each parameter has a three-bit slot in the
         * dirty mask: modifier 0xe, openedFrom 0x70, earnedDate 0x380, onDismiss 0x1c00 and
         * onCTAClicked 0xe000. A default bit in default marks its slot as static instead of asking
         * the composer, and the restart block repeats the call with the original changed and
         * default values.
         */
        @JvmStatic
        fun showEarnedBadgeDialog(
            modifier: Modifier?,
            openedFrom: OpenedFrom,
            earnedDate: String,
            onDismiss: () -> Unit,
            onCTAClicked: () -> Unit,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(635293569)
            val modifierDefault = default and 1
            var dirty: Int
            var mod = modifier
            // A defaulted modifier sets slot value 6 so it never counts as changed. Otherwise,
            // only when the caller left the slot at 0 does impl.changed decide between 4 (changed)
            // and 2 (unchanged); a non-zero caller value is trusted as it is.
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(openedFrom)) 32 else 16)
            }
            if ((default and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changed(earnedDate)) 256 else 128)
            }
            if ((default and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                // Lambdas are compared with changedInstance, so a new lambda instance counts as
                // changed even when it would do the same thing.
                dirty = dirty or (if (impl.changedInstance(onDismiss)) 2048 else 1024)
            }
            if ((default and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (impl.changedInstance(onCTAClicked)) 16384 else 8192)
            }
            // 0xb6db picks bit 0 and the lowest and highest bit of each of the five slots; 9362 is
            // the value when every slot holds exactly 2. Example: all five reported unchanged
            // gives 2 + 16 + 128 + 1024 + 8192 = 9362, so the body is skipped if the composer
            // allows it; a slot at 4 has its 2 bit clear and breaks the match.
            if ((0xb6db and dirty) == 9362 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                // The default modifier is substituted only after the skip test. The restart block
                // passes default along unchanged, so a rerun substitutes it again.
                if (modifierDefault != 0) {
                    mod = ModifierCompanion.instance
                }
                // The coroutine scope is created on first composition, kept in a ScopeHolder and
                // reused afterwards; the two end(false) calls close the remember groups opened
                // under the same two keys actionButton opens explicitly.
                val scopeValue = ComposerGroups.startRememberGroups(impl, 773894976, -492369756)
                val empty = Composers.empty
                val holder = if (scopeValue === empty) {
                    ComposerGroups.rememberScopeHolder(Composables.createCoroutineScope(kotlin.coroutines.j_2.b, impl), impl)
                } else {
                    scopeValue
                }
                impl.end(false)
                val scope = (holder as ScopeHolder).scope
                impl.end(false)
                // The sheet state is created here so the bottom sheet and BadgeDialogContent share
                // it along with scope.
                val sheetState = SheetComposables.rememberSheetState(true, impl, 6, 2)
                val background = Colors.sheetBackground
                impl.startReplaceableGroup(-1264277854)
                // The dismiss wrapper is rebuilt only when onDismiss's slot reads 2048 (value 4 in
                // slot 0x1c00, a reported change) or nothing is remembered yet; otherwise the
                // earlier DismissLambda is reused.
                val invalid = (dirty and 0x1c00) == 2048
                var dismissValue = impl.rememberedValue()
                if (invalid || dismissValue === empty) {
                    dismissValue = DismissLambda(11, onDismiss)
                    impl.updateRememberedValue(dismissValue)
                }
                val dismiss = dismissValue as Function0<*>
                impl.end(false)
                // onDismiss reaches the sheet only through the remembered wrapper, while mod,
                // openedFrom, earnedDate, scope, sheetState and onCTAClicked are captured by the
                // content lambda under key -1351086076.
                SheetComposables.bottomSheet(dismiss, null, sheetState, 0.0f, null, background, 0L, 0.0f, 0L, null, null, null,
                    Composables.composableLambda(impl, -1351086076,
                        BadgeDialogContent(mod, openedFrom, earnedDate, scope, sheetState, onCTAClicked)),
                    impl, 196608, 384, 4058)
            }
            // endRestartGroup may return null; when it does not, the block repeats this call with
            // the caller's changed and default values rather than the computed dirty mask.
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = BadgeDialogRestart(mod, openedFrom, earnedDate, onDismiss, onCTAClicked, changed, default, 2)
            }
        }

        /**
         * Draws a badge card with a title, optional image, name and achievement date, and a
         * one-off animation centred over it. No changed bits are checked, so the whole body runs
         * on every recomposition of this scope.
         */
        @JvmStatic
        fun BadgeItem(
            modifier: Modifier?,
            badge: Badge,
            viewModel: BadgeViewModel,
            onClick: (Badge) -> Unit,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-2125728866)
            val base = ModifierCompanion.instance
            val mod: Modifier? = if ((default and 1) != 0) base else modifier
            // animationUrl becomes null once viewModel.animationPlayed is true, so the animation
            // branch and the substitute image URL below apply only until the pass that marks the
            // animation as played.
            val animationUrl = if (viewModel.animationPlayed) null else badge.animationUrl
            val backgroundModifier = androidx.compose.foundation.a_2.e(mod, Colors.sheetBackground, Shapes.rectangle)
            val fillWidth = Modifier.fillMaxWidth()
            val boxModifier = backgroundModifier.then(fillWidth).wrapContentHeight()
            impl.startReplaceableGroup(733328855)
            // Outer Box with the background and full width; the animation at the end is aligned
            // inside it through boxScope.
            startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(Alignments.topStart, false, impl), boxModifier)
            val boxScope = androidx.compose.foundation.layout.a_2.a
            // mod!! throws when a null modifier is passed with default bit 1 clear. The same mod
            // is applied again to this column and to the inner column.
            val columnModifier = mod!!.then(fillWidth).wrapContentHeight().padding(Dimens.dimen(2131166091, impl).dp)
            impl.startReplaceableGroup(-483455358)
            val top = Arrangements.top
            startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(top, Alignments.start, impl), columnModifier)
            val titleModifier = base.padding(bottom = Dimens.dimen(2131166088, impl).dp)
            val title = Composables.stringResource(2132017231, impl)
            val titleStyle = Typography.titleStyle
            Texts.text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.styled(5, 16744446, Colors.secondaryText, 0L, 0L, 0L, null, titleStyle, null, null, null, null),
                impl, 0, 0, 65532)
            val centered = Alignments.centerHorizontally
            val innerColumnModifier = mod.then(fillWidth).wrapContentHeight()
            impl.startReplaceableGroup(-483455358)
            startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(top, centered, impl), innerColumnModifier)
            val imageUrl = badge.imageUrl
            impl.startReplaceableGroup(-682312285)
            // Each optional field sits in its own replaceable group that is opened and ended even
            // when the field is null, so the group structure is the same whichever fields are
            // present.
            if (imageUrl != null) {
                // A 176 dp square; clicks go through a BadgeClickLambda built from onClick and
                // this badge.
                val size = 176f
                val imageModifier = base.width(size.dp).height(size.dp)
                val click = BadgeClickLambda(onClick, badge, 1)
                // While an animation is pending the image receives an empty string instead of
                // imageUrl; once animationPlayed is set, later passes pass imageUrl.
                Images.asyncImage(if (animationUrl != null) "" else imageUrl,
                    ModifierExtensions.onClick(imageModifier, InspectorInfos.none, click), ContentScales.crop, impl, 1572912, 4024)
            }
            impl.end(false)
            val name = badge.name
            impl.startReplaceableGroup(-682311738)
            if (name != null) {
                val nameModifier = base.padding(bottom = Dimens.dimen(2131166093, impl).dp)
                val headlineStyle = Typography.headlineStyle
                val style = TextStyle.styled(3, 16744446, Colors.primary, 0L, 0L, 0L, null, headlineStyle, null, null, null, null)
                Texts.text(name, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl, 0, 0, 65532)
            }
            impl.end(false)
            val achievedAtUtc = badge.achievedAtUtc
            impl.startReplaceableGroup(-1662550420)
            if (achievedAtUtc != null) {
                val dateModifier = base.padding(bottom = Dimens.dimen(2131166100, impl).dp)
                val captionStyle = Typography.captionStyle
                Texts.text(achievedAtUtc, dateModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.styled(3, 16744446, Colors.grey, 0L, 0L, 0L, null, captionStyle, null, null, null, null),
                    impl, 0, 0, 65532)
            }
            ComposerGroups.endGroups(impl, false, false, true, false)
            ComposerGroups.endGroups(impl, false, false, true, false)
            impl.end(false)
            impl.startReplaceableGroup(1722416503)
            if (animationUrl != null) {
                // The flag is set during composition before the animation is emitted, so every
                // later recomposition takes the path with animationUrl null and the animation is
                // not emitted again for this view model.
                viewModel.animationPlayed = true
                val animationModifier = boxScope.a(mod, Alignments.center)
                // Three named markers, each with its own frame range, are handed to
                // Utils.animation together with the URL.
                val wiggle = Marker("wiggle", MarkerType.wiggle, FrameRange(22, 16, 50))
                val snap = Marker("snap", MarkerType.snap, FrameRange(1, 78, 80))
                val clap = MarkerType.clap
                val clapRange = FrameRange(2, 27, 50)
                Utils.animation(animationModifier, animationUrl, mutableListOf(wiggle, snap, Marker("clap", clap, clapRange)), 0, impl, 512, 8)
            }
            ComposerGroups.endGroups(impl, false, false, true, false)
            impl.end(false)
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = FourArgRestart(mod, badge, viewModel, onClick, changed, default, 4)
            }
        }

        /**
         * Bottom navigation bar built from PrimaryNavItem and SecondaryNavItem with a 3 dp shadow;
         * NavigationBarContent receives navController, both items and mod.
         */
        @JvmStatic
        fun navigationBar(
            modifier: Modifier?,
            navController: NavController,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-422866660)
            // No dirty tracking: the bar is emitted again on every recomposition of this scope,
            // and only the default bit decides the modifier.
            val mod: Modifier? = if ((default and 1) != 0) ModifierCompanion.instance else modifier
            val items = listOf(PrimaryNavItem.instance, SecondaryNavItem.instance)
            // mod ?: ModifierCompanion.instance also covers a null modifier passed with the
            // default bit clear.
            NavigationBars.navigationBar((mod ?: ModifierCompanion.instance).shadow(3.dp),
                Composables.colorResource(2131100602, impl), 0L, 0.0f, null,
                Composables.composableLambda(impl, 14365333, NavigationBarContent(2, navController, items, mod)), impl, 196608, 28)
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = RestartLambda(mod, navController, changed, default, 3)
            }
        }

        /**
         * Pill-shaped button whose background and content colours swap between Colors.primary and
         * Colors.white according to a remembered pressed flag. modifier, text and onClick take
         * dirty slots 0xe, 0x70 and 0x380.
         */
        @JvmStatic
        fun actionButton(
            modifier: Modifier?,
            text: String,
            onClick: () -> Unit,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1033664691)
            val modifierDefault = default and 1
            var dirty: Int
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(text)) 32 else 16)
            }
            if ((default and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 256 else 128)
            }
            // 0x2db masks three slots and 146 = 2 + 16 + 128 means all three are unchanged.
            // Example: text changed gives dirty 2 + 32 + 128 = 162, and 162 and 0x2db = 130, not
            // 146, so the body runs.
            if ((dirty and 0x2db) == 146 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    mod = ModifierCompanion.instance
                }
                impl.startReplaceableGroup(-1779958377)
                // pressed starts false and is remembered without a key, so it survives
                // recompositions at this call site; this method never writes it, it only passes it
                // to ClickLambda with scope and onClick.
                var pressedValue = impl.rememberedValue()
                val empty = Composers.empty
                if (pressedValue === empty) {
                    pressedValue = mutableStateOf(false, StructuralPolicy.instance)
                    impl.updateRememberedValue(pressedValue)
                }
                val pressed = pressedValue as MutableState<*>
                impl.end(false)
                // Same two-group remember of a coroutine scope as in showEarnedBadgeDialog,
                // written out with explicit start and end calls.
                impl.startReplaceableGroup(773894976)
                impl.startReplaceableGroup(-492369756)
                val scopeValue = impl.rememberedValue()
                val holder = if (scopeValue === empty) {
                    ComposerGroups.rememberScopeHolder(Composables.createCoroutineScope(kotlin.coroutines.j_2.b, impl), impl)
                } else {
                    scopeValue
                }
                impl.end(false)
                val scope = (holder as ScopeHolder).scope
                impl.end(false)
                // Both colours go through ColorAnimations.animateColor and are read back as State
                // values: pressed true gives a primary background with white content, false the
                // reverse.
                val background = ColorAnimations.animateColor(
                    if (pressed.value as Boolean) Colors.primary else Colors.white, null, "", impl, 384, 10)
                val content = ColorAnimations.animateColor(
                    if (pressed.value as Boolean) Colors.white else Colors.primary, null, "", impl, 384, 10)
                val click = ClickLambda(10, scope, onClick, pressed)
                val bottom = 8f
                // 8 dp of end and bottom padding are added around the caller's modifier; mod ?:
                // Modifier covers a null modifier.
                val buttonModifier = (mod ?: Modifier).padding(end = bottom.dp, bottom = bottom.dp).wrapContentHeight()
                val shape = RoundedShapes.rounded(24f)
                // The button receives the animated background as the first colour of
                // ButtonDefaults.buttonColors, the radius-24 shape, and a label lambda carrying
                // text and the animated content colour.
                SheetComposables.button(click, buttonModifier, false, shape,
                    ButtonDefaults.buttonColors((background.value as Color).value, 0L, 0L, 0L, impl, 14), null,
                    androidx.compose.foundation.a_2.a(1f, Colors.primary), null, null,
                    Composables.composableLambda(impl, -1985023651, ButtonLabel(text, content, 0)), impl, 806879232, 420)
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = ThreeArgRestart(mod, text, onClick, changed, default, 13)
            }
        }

        /**
         * Full-screen column holding one actionButton per UserGender value, in enum order,
         * followed by a skip button. update uses slot 0xe and trackEvent 0x70, and every click
         * wrapper captures both.
         */
        @JvmStatic
        fun genderSelector(
            update: (UserGender) -> Unit,
            trackEvent: (String) -> Unit,
            composer: Composer?,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(352305458)
            val dirtyUpdate = if ((changed and 0xe) == 0) {
                (if (impl.changedInstance(update)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty = if ((changed and 0x70) == 0) {
                dirtyUpdate or (if (impl.changedInstance(trackEvent)) 32 else 16)
            } else {
                dirtyUpdate
            }
            // The usual skip test inverted: the body runs unless both slots read unchanged (18 = 2
            // + 16) and the composer allows skipping.
            if ((dirty and 0x5b) != 18 || !impl.isSkipping()) {
                val fillSize = Modifier.fillMaxSize()
                impl.startReplaceableGroup(-483455358)
                val top = Arrangements.top
                val start = Alignments.start
                startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(top, start, impl), fillSize)
                // The inner column honours system bar padding and scrolls vertically with 48 dp
                // sides, 56 dp top and 16 dp bottom padding; the outer column only fills the
                // screen.
                val scrollModifier = Insets.systemBarsPadding(Modifier.fillMaxWidth())
                    .verticalScroll(androidx.compose.foundation.a_2.k(impl))
                val horizontal = 48f
                val paddedModifier = scrollModifier.padding(horizontal.dp, 56.dp, horizontal.dp, 16.dp)
                impl.startReplaceableGroup(-483455358)
                startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(top, start, impl), paddedModifier)
                impl.startReplaceableGroup(-2075578311)
                // Adding a UserGender value adds a button automatically; its label comes from the
                // value's res string resource.
                val genders = UserGender.values()
                val results = ArrayList<Unit>(genders.size)
                val empty = Composers.empty
                for (gender in genders) {
                    val fillWidth = Modifier.fillMaxWidth()
                    val label = Composables.stringResource(gender.res, impl)
                    impl.startReplaceableGroup(1328668121)
                    // A button's click wrapper is rebuilt when trackEvent reads 32, update reads
                    // 4, or the gender differs from the one remembered at this loop position.
                    val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4) or impl.changed(gender)
                    var selectValue = impl.rememberedValue()
                    if (invalid || selectValue === empty) {
                        selectValue = ClickLambda(13, trackEvent, update, gender)
                        impl.updateRememberedValue(selectValue)
                    }
                    val onSelect = selectValue as () -> Unit
                    impl.end(false)
                    // changed 6 with default 0 reports actionButton's modifier slot as static, so
                    // it is not compared there.
                    actionButton(fillWidth, label, onSelect, impl, 6, 0)
                    results.add(Unit)
                }
                ComposerGroups.endGroups(impl, false, false, true, false)
                impl.end(false)
                val fillWidth = Modifier.fillMaxWidth()
                val side = 24f
                // 24 dp sides and 40 dp bottom; the skip wrapper below is keyed like the gender
                // wrappers, without the gender test.
                val skipModifier = fillWidth.padding(start = side.dp, end = side.dp, bottom = 40.dp)
                impl.startReplaceableGroup(-2075577598)
                val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
                var skipValue = impl.rememberedValue()
                if (invalid || skipValue === empty) {
                    skipValue = SkipLambda(trackEvent, update, 1)
                    impl.updateRememberedValue(skipValue)
                }
                val skip = skipValue as Function0<*>
                impl.end(false)
                Helpers.skipButton(skipModifier, true, skip, impl, 54, 0)
                ComposerGroups.endGroups(impl, false, true, false, false)
            } else {
                impl.skipToGroupEnd()
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = GenderSelectorRestart(update, trackEvent, changed, 2)
            }
        }

        /**
         * One charity product row: a 50 dp circular logo, then a column taking the remaining width
         * with the name, then the quantity text at the row's end.
         */
        @JvmStatic
        fun charityProductRow(
            modifier: Modifier?,
            product: Product,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1053267943)
            val modifierDefault = default and 1
            var dirty: Int
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = changed or (if (impl.changed(modifier)) 4 else 2)
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(product)) 32 else 16)
            }
            // 0x5b masks two slots; 18 means both modifier and product read unchanged, and only
            // then may the composer skip.
            if ((dirty and 0x5b) == 18 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val base = ModifierCompanion.instance
                if (modifierDefault != 0) {
                    mod = base
                }
                val vertical = 16f
                val rowModifier = (mod ?: Modifier).padding(vertical = vertical.dp)
                val rowAlignment = Alignments.top
                impl.startReplaceableGroup(693286680)
                startLayoutNode(impl, RowPolicies.rowMeasurePolicy(Arrangements.start, rowAlignment, impl), rowModifier)
                val clipped = base.clip(RoundedShapes.circle)
                val logoSize = 50f
                val logoModifier = clipped.size(logoSize.dp)
                val logo = product.logo
                val crop = ContentScales.crop
                // product.logo is loaded asynchronously, with a local painter resource passed
                // alongside it and cropped into the circle.
                Images.asyncImageWithPlaceholder(logo, logoModifier, null, null,
                    Composables.painterResource(2131230922, impl), crop, impl, 262192, 6, 64472)
                // The text column is as tall as the logo, 50 dp, with 16 dp of horizontal padding
                // on both sides.
                val textColumn = base.padding(horizontal = vertical.dp).height(logoSize.dp)
                val weight = 1.0f
                // weight is the constant 1.0, so this guard never throws; the value is also capped
                // at Float.MAX_VALUE before it reaches LayoutWeightElement.
                if (!(weight > 0.0)) {
                    throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                }
                val weighted = textColumn.then(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true))
                val center = Arrangements.center
                impl.startReplaceableGroup(-483455358)
                startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(center, Alignments.start, impl), weighted)
                val fillWidth = Modifier.fillMaxWidth()
                Texts.text(product.name, fillWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    TextStyles.body, impl, 48, 1575984, 55292)
                // Closing the column here puts the quantity text into the row after the weighted
                // column, where it keeps its own width.
                ComposerGroups.endGroups(impl, false, true, false, false)
                val quantityModifier = base.padding(top = 6.dp)
                // product.quantity is the only format argument of string 2132017339.
                Texts.text(Composables.stringResourceWithArgs(2132017339, arrayOf<Any?>(product.quantity), impl),
                    quantityModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.bodyBold, impl, 48, 1572864, 65532)
                ComposerGroups.endGroups(impl, false, true, false, false)
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = RestartLambda(mod, product, changed, default, 6)
            }
        }

        /**
         * Donation card: a decorative image behind the top-left corner, then a column with a store
         * header row, a pickup-window row and a clickable address row. No changed bits are
         * consulted, so it is rebuilt on every recomposition.
         */
        @JvmStatic
        fun donationItemCard(
            modifier: Modifier?,
            item: DonationItem,
            onAddressClick: (DonationItem) -> Unit,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1180986028)
            val base = ModifierCompanion.instance
            val mod: Modifier? = if ((default and 1) != 0) base else modifier
            val background = androidx.compose.foundation.a_2.e(mod, Colors.donationBackground, Shapes.rectangle)
            val spacing = 24f
            val cardModifier = background.padding(bottom = spacing.dp)
            impl.startReplaceableGroup(733328855)
            val topStart = Alignments.topStart
            startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(topStart, false, impl), cardModifier)
            val boxScope = androidx.compose.foundation.layout.a_2.a
            // 292 by 204 dp, shifted 50 dp left and 12 dp up from the box's top start, so part of
            // it lies outside the box; the content column starts 64 dp down.
            androidx.compose.foundation.a_2.c(Composables.painterResource(2131231027, impl), null,
                boxScope.a(base, topStart).width(292.dp).height(204.dp).offset((-50).dp, (-12).dp),
                null, null, 0.0f, null, impl, 56, 120)
            val contentTop = base.wrapContentHeight().padding(top = 64.dp)
            val fillWidth = Modifier.fillMaxWidth()
            val widthModifier = contentTop.then(fillWidth).wrapContentHeight()
            val horizontal = 16f
            val columnModifier = widthModifier.padding(horizontal = horizontal.dp)
            impl.startReplaceableGroup(-483455358)
            val top = Arrangements.top
            val start = Alignments.start
            startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(top, start, impl), columnModifier)
            // IntrinsicSize.Min gives the header row a definite height from its children, here at
            // least the 65 dp logo, which the title column's fillMaxSize then fills.
            val headerModifier = fillWidth.height(IntrinsicSize.Min)
            impl.startReplaceableGroup(693286680)
            val rowArrangement = Arrangements.start
            val rowAlignment = Alignments.top
            startLayoutNode(impl, RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, impl), headerModifier)
            val logoSize = 65f
            val logoModifier = base.width(logoSize.dp).height(logoSize.dp).clip(RoundedShapes.circle)
            Images.asyncImage(item.store.logoPicture.currentUrl, logoModifier, ContentScales.crop, impl, 1572912, 4024)
            val titleColumn = base.padding(horizontal = horizontal.dp).fillMaxSize().then(VerticalAlignElement())
            val center = Arrangements.center
            impl.startReplaceableGroup(-483455358)
            startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(center, start, impl), titleColumn)
            val labelModifier = base.wrapContentSize()
            Texts.text(Composables.stringResource(2132017330, impl), labelModifier, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, TextStyles.bodySmall, impl, 48, 1572864, 65532)
            val storeModifier = base.wrapContentSize()
            val storeNameAndBranch = item.store.storeNameAndBranch
            // A null store name shows as empty text.
            val storeName = storeNameAndBranch ?: ""
            Texts.text(storeName, storeModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyles.subtitle, impl, 48, 1572864, 65532)
            ComposerGroups.endGroups(impl, false, true, false, false)
            ComposerGroups.endGroups(impl, false, true, false, false)
            val pickupRowModifier = base.padding(top = spacing.dp).then(fillWidth).wrapContentHeight()
            impl.startReplaceableGroup(693286680)
            startLayoutNode(impl, RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, impl), pickupRowModifier)
            val iconSize = 20f
            val clockModifier = base.width(iconSize.dp).height(iconSize.dp)
            val clockIcon = Composables.painterResource(2131231635, impl)
            val tint = Colors.secondaryText
            androidx.compose.foundation.a_2.c(clockIcon, null, clockModifier, null, null, 0.0f,
                ColorFilters.tint(5, tint), impl, 1573304, 56)
            val textTop = 2f
            val textStart = 8f
            val pickupTextModifier = base.padding(start = textStart.dp, top = textTop.dp).wrapContentSize()
            // The pickup window is formatted with the Context from ContextLocals and is the only
            // argument of string 2132017361.
            val pickupText = Composables.stringResourceWithArgs(2132017361,
                arrayOf<Any?>(DateFormatting.pickupWindow(impl.consume(ContextLocals.context) as Context, item.pickupInterval)), impl)
            val body = TextStyles.body
            Texts.text(pickupText, pickupTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                body, impl, 0, 1572864, 65532)
            ComposerGroups.endGroups(impl, false, true, false, false)
            val addressRowModifier = base.padding(top = horizontal.dp).then(fillWidth).wrapContentHeight()
            // The whole address row is clickable; its handler is a PairLambda built from
            // onAddressClick and item.
            val addressClick = PairLambda(7, onAddressClick, item)
            val clickableRow = ModifierExtensions.onClick(addressRowModifier, InspectorInfos.none, addressClick)
            impl.startReplaceableGroup(693286680)
            startLayoutNode(impl, RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, impl), clickableRow)
            val pinModifier = base.width(iconSize.dp).height(iconSize.dp)
            androidx.compose.foundation.a_2.c(Composables.painterResource(2131231252, impl), null, pinModifier, null, null, 0.0f,
                ColorFilters.tint(5, tint), impl, 1573304, 56)
            val addressTextModifier = base.padding(start = textStart.dp, top = textTop.dp).wrapContentSize()
            val streetAddress = item.pickupLocation.address.streetAddress
            // The street address is drawn underlined, and a null address shows as empty text.
            Texts.text(streetAddress ?: "", addressTextModifier, 0L, 0L, null, null, null, 0L, TextDecorations.underline, null,
                0L, 0, false, 0, 0, null, body, impl, 100663296, 1572864, 65276)
            ComposerGroups.endGroups(impl, false, true, false, false)
            ComposerGroups.endGroups(impl, false, true, false, false)
            val recomposeScope = org.bouncycastle.jcajce.provider.asymmetric.a_2.d(impl, false, true, false, false)
            if (recomposeScope != null) {
                recomposeScope.block = DonationCardRestart(mod, item, onAddressClick, changed, default, 1)
            }
        }

        /**
         * Shows the donation item held by DonationViewModel: a toast when an error is present, a
         * centred loading indicator while loading with no item yet, and otherwise the donation
         * content, with a loading indicator emitted after it while a reload runs.
         */
        @JvmStatic
        fun inventoryContent(
            viewModel: DonationViewModel,
            onInventoryClick: (String) -> Unit,
            onBackPressed: () -> Unit,
            composer: Composer?,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1057163335)
            val contextLocal = ContextLocals.context
            val context = impl.consume(contextLocal) as Context
            val loading = p_2.D(viewModel.loading, impl).value as Boolean
            val value = p_2.D(viewModel.item, impl).value as DonationItem?
            if ((p_2.D(viewModel.error, impl).value as Boolean?) != null) {
                impl.startReplaceableGroup(-365554031)
                Toast.makeText(impl.consume(contextLocal) as Context, Composables.stringResource(2132018086, impl), 0).show()
                impl.end(false)
            } else if (loading && value == null) {
                impl.startReplaceableGroup(-365553962)
                val center = Alignments.center
                val fillSize = Modifier.fillMaxSize()
                impl.startReplaceableGroup(733328855)
                startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(center, false, impl), fillSize)
                LoadingIndicators.loadingIndicator(impl, 0)
                // The five ends close, in reverse order of opening, what this branch, the Box
                // group and startLayoutNode opened; the end(true) is the one for the node.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                impl.end(false)
            } else if (value != null) {
                impl.startReplaceableGroup(-365553746)
                // (changed shl 9) and 0x70000 moves onBackPressed's caller bits from slot 0x380
                // into slot 0x70000, the slot donationContent has for its sixth argument, which is
                // onBackPressed again. Example: unchanged 128 becomes 65536.
                DonationScreens.donationContent(Modifier.fillMaxSize(), value,
                    DonationAction(viewModel, value, context, onBackPressed, 5), OpenLinkLambda(context, 1),
                    InventoryClickLambda(onInventoryClick, value, 2), onBackPressed, impl,
                    ((changed shl 9) and 0x70000) or 0x46, 0)
                // With an item already shown, a reload emits the indicator right after the content
                // in the same parent.
                if (loading) {
                    LoadingIndicators.loadingIndicator(impl, 0)
                }
                impl.end(false)
            } else {
                // No error, no item and not loading: an empty group keeps the branch structure
                // without drawing anything.
                impl.startReplaceableGroup(-365552162)
                impl.end(false)
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = ViewModelRestart(viewModel, onInventoryClick, onBackPressed, changed, 9)
            }
        }

        /**
         * Small rounded pill showing plural string 2131886087 for message; modifier uses slot 0xe
         * and message slot 0x70, compared with changedInt.
         */
        @JvmStatic
        fun messageText(
            modifier: Modifier?,
            message: Int,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1944628945)
            val modifierDefault = default and 1
            var dirty: Int
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = changed or (if (impl.changed(modifier)) 4 else 2)
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changedInt(message)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    mod = ModifierCompanion.instance
                }
                // Clipped to radius 14 first, then given the badge background, then 6 dp
                // horizontal and 2 dp vertical padding inside it.
                val background = androidx.compose.foundation.a_2.e(
                    (mod ?: ModifierCompanion.instance).clip(RoundedShapes.rounded(14f)), Colors.badgeBackground, Shapes.rectangle)
                val vertical = 2f
                val horizontal = 6f
                val padded = background.padding(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
                val center = Alignments.center
                impl.startReplaceableGroup(733328855)
                startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(center, false, impl), padded)
                // message is both the plural count and the only format argument, so 1 and 3 can
                // select different plural forms of the same resource.
                Texts.text(Composables.pluralStringResource(2131886087, message, arrayOf<Any?>(message), impl), null,
                    Colors.primary, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    TextStyles.badgeLabel, impl, 384, 1575984, 55290)
                ComposerGroups.endGroups(impl, false, true, false, false)
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = MessageTextRestart(mod, message, changed, default, 0)
            }
        }

        /**
         * Column with a p_2.f call given Colors.divider, then an 88 dp tall white box with 16 by
         * 19 dp padding holding Buttons.primaryButton, whose label depends on choice. modifier,
         * choice and onClick use slots 0xe, 0x70 and 0x380.
         */
        @JvmStatic
        fun choiceButton(
            modifier: Modifier?,
            choice: Boolean,
            onClick: () -> Unit,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(703443838)
            val modifierDefault = default and 1
            var mod = modifier
            var dirty: Int
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changedBoolean(choice)) 32 else 16)
            }
            if ((default and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val base = ModifierCompanion.instance
                if (modifierDefault != 0) {
                    mod = base
                }
                impl.startReplaceableGroup(-483455358)
                startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, impl), mod)
                val dividerColor = Colors.divider
                p_2.f(null, 0.0f, dividerColor, impl, 384, 3)
                val heightModifier = base.height(88.dp)
                val fillWidth = Modifier.fillMaxWidth()
                val padded = heightModifier.then(fillWidth).padding(16.dp, 19.dp)
                val white = Colors.white
                val background = androidx.compose.foundation.a_2.e(padded, white, Shapes.rectangle)
                impl.startReplaceableGroup(733328855)
                startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(Alignments.topStart, false, impl), background)
                // Each label is read in its own keyed group, so switching choice swaps groups
                // instead of reusing one string slot.
                val label = if (choice) {
                    ComposerGroups.groupedStringResource(impl, -685395329, 2132018103, impl, false)
                } else {
                    ComposerGroups.groupedStringResource(impl, -685395228, 2132017873, impl, false)
                }
                val colors = ButtonDefaults.buttonColors(Colors.primary, white, dividerColor, Colors.grey, impl, 0)
                impl.startReplaceableGroup(-685394794)
                // The click value is refreshed only when onClick's slot reads 256 (a reported
                // change) or nothing is remembered yet.
                val invalid = (dirty and 0x380) == 256
                val clickValue = impl.rememberedValue()
                val click = (if (invalid || clickValue === Composers.empty) {
                    org.bouncycastle.jcajce.provider.asymmetric.a_2.n(26, onClick, impl)
                } else {
                    clickValue
                }) as Function0<*>
                impl.end(false)
                // (dirty shl 6) and 0x1c00 moves choice's slot from 0x70 into 0x1c00 for
                // primaryButton; example: choice changed, 32, becomes 2048.
                Buttons.primaryButton(0, ((dirty shl 6) and 0x1c00) or 6, 16, colors, impl, fillWidth, label, click, choice)
                ComposerGroups.endGroups(impl, false, true, false, false)
                ComposerGroups.endGroups(impl, false, true, false, false)
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = ChoiceButtonRestart(mod, choice, onClick, changed, default, 1)
            }
        }

        /**
         * Full-bleed flash-sale card: cover image under a vertical gradient, round back and
         * favourite buttons in the top corners, and at the bottom an availability label with the
         * store logo and name. It never runs a skip test, so the body runs on every recomposition;
         * only the two remembered click wrappers read changed.
         */
        @JvmStatic
        fun flashSaleCard(
            modifier: Modifier?,
            animatedFloat: Float,
            animateFavorite: Boolean,
            item: FlashSalesItem,
            itemSelected: Boolean,
            rating: Float,
            onFavoriteClick: () -> Unit,
            onBackPressed: () -> Unit,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-850267747)
            val base = ModifierCompanion.instance
            val mod: Modifier? = if ((default and 1) != 0) base else modifier
            impl.startReplaceableGroup(733328855)
            val topStart = Alignments.topStart
            startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(topStart, false, impl), mod)
            val boxScope = androidx.compose.foundation.layout.a_2.a
            Images.asyncImage(item.information.coverPicture.currentUrl, null, ContentScales.crop, impl, 1572912, 4028)
            val fillSize = Modifier.fillMaxSize()
            val topColor = Color(androidx.compose.ui.graphics.a_2.c(85398548))
            val bottomColor = androidx.compose.ui.graphics.a_2.d(2149918246L)
            BoxLayouts.box(fillSize.background(
                Brushes.verticalGradient(listOf(topColor, Color(bottomColor)), 0.0f, 14)), impl, 6)
            impl.startReplaceableGroup(1869732377)
            // When animateFavorite is false, a second full-size box in Colors.overlay is drawn
            // over the gradient.
            if (!animateFavorite) {
                BoxLayouts.box(androidx.compose.foundation.a_2.e(fillSize, Colors.overlay, Shapes.rectangle), impl, 6)
            }
            impl.end(false)
            val buttonPadding = 8f
            // animatedFloat is added, in dp, to the 8 dp base for both top buttons; example:
            // animatedFloat 12 places them 20 dp from the top.
            val topOffset = buttonPadding + animatedFloat
            val side = 16f
            val backPadding = base.padding(start = side.dp, top = topOffset.dp)
            val buttonSize = 40f
            val backAligned = boxScope.a(backPadding.width(buttonSize.dp).height(buttonSize.dp), topStart)
            val white = Colors.white
            val circle = RoundedShapes.circle
            val backButton = androidx.compose.foundation.a_2.e(backAligned, white, circle).clip(circle)
            impl.startReplaceableGroup(1869732979)
            // onBackPressed uses slot 0x1c00000: 0x800000 in it means reported changed and forces
            // a new wrapper. The xor with 0xc00000 exceeds 0x800000 only when the slot is 0 or its
            // top bit 0x1000000 is set, and only then is impl.changed asked; example: slot 0 gives
            // 0xc00000, so the lambda is compared.
            val backInvalid = (((changed and 0x1c00000) xor 0xc00000) > 8388608 && impl.changed(onBackPressed)) ||
                (changed and 0xc00000) == 8388608
            val backValue = impl.rememberedValue()
            val empty = Composers.empty
            val back = (if (backInvalid || backValue === empty) {
                org.bouncycastle.jcajce.provider.asymmetric.a_2.n(28, onBackPressed, impl)
            } else {
                backValue
            }) as Function0<*>
            impl.end(false)
            val backClickable = backButton.clickable { back.invoke() }
            val center = Alignments.center
            impl.startReplaceableGroup(733328855)
            startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(center, false, impl), backClickable)
            val iconSize = 24f
            val backIconModifier = base.width(iconSize.dp).height(iconSize.dp)
            androidx.compose.foundation.a_2.c(Composables.painterResource(2131231188, impl), null, backIconModifier, null, null,
                0.0f, null, impl, 440, 120)
            ComposerGroups.endGroups(impl, false, true, false, false)
            val favoriteButton = androidx.compose.foundation.a_2.e(
                boxScope.a(base.padding(top = topOffset.dp, end = side.dp).width(buttonSize.dp).height(buttonSize.dp), Alignments.topEnd),
                white, circle).clip(circle)
            impl.startReplaceableGroup(1869733745)
            // Same test for onFavoriteClick in slot 0x380000: 0x100000 forces a new wrapper, and
            // impl.changed is asked only for slot 0 or a set top bit 0x200000.
            val favoriteInvalid = (((changed and 0x380000) xor 0x180000) > 1048576 && impl.changed(onFavoriteClick)) ||
                (changed and 0x180000) == 1048576
            val favoriteValue = impl.rememberedValue()
            val favorite = (if (favoriteInvalid || favoriteValue === empty) {
                org.bouncycastle.jcajce.provider.asymmetric.a_2.n(29, onFavoriteClick, impl)
            } else {
                favoriteValue
            }) as Function0<*>
            impl.end(false)
            val favoriteClickable = favoriteButton.clickable { favorite.invoke() }
            impl.startReplaceableGroup(733328855)
            startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(center, false, impl), favoriteClickable)
            val favoriteIconModifier = base.width(iconSize.dp).height(iconSize.dp)
            androidx.compose.foundation.a_2.c(Composables.painterResource(if (itemSelected) 2131231655 else 2131231658, impl),
                null, favoriteIconModifier, null, null, 0.0f, null, impl, 440, 120)
            ComposerGroups.endGroups(impl, false, true, false, false)
            // rating is the alpha of the whole bottom column, so 0 hides it and 1 shows it fully.
            val infoModifier = boxScope.a(base, Alignments.bottomStart).padding(side.dp).alpha(rating)
            impl.startReplaceableGroup(-483455358)
            startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, impl), infoModifier)
            val labelModifier = androidx.compose.foundation.a_2.e(base.wrapContentSize(),
                if (animateFavorite) Colors.available else Colors.lightBackground, RoundedShapes.rounded(46f)).padding(buttonPadding.dp, 4.dp)
            val labelStyle = if (animateFavorite) TextStyles.availableLabel else TextStyles.soldOutLabel
            val label: String
            if (animateFavorite) {
                impl.startReplaceableGroup(1353450186)
                // More than five items show as "5+"; example: 7 gives "5+", 5 gives "5", 0 gives
                // "0".
                label = Composables.stringResourceWithArgs(2132019113,
                    arrayOf<Any?>(if (item.itemsAvailable > 5) "5+" else item.itemsAvailable.toString()), impl)
                impl.end(false)
            } else {
                // The other label branch reads its string through groupedStringResource under its
                // own key, keeping the two label branches in separate groups.
                label = ComposerGroups.groupedStringResource(impl, 1353450431, 2132017873, impl, false)
            }
            Texts.text(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                impl, 0, 0, 65532)
            val gap = 10f
            val storeRowModifier = base.padding(top = gap.dp)
            impl.startReplaceableGroup(693286680)
            startLayoutNode(impl, RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, impl), storeRowModifier)
            val logoSize = 45f
            val logoModifier = base.height(logoSize.dp).width(logoSize.dp)
            // The 45 dp circular logo content is an ItemLambda built from item and
            // animateFavorite.
            ShapeImages.shapedContent(LogoShapes.circle, logoModifier, ItemLambda(item, animateFavorite, 3), impl, 48, 0)
            val storeNameModifier = base.padding(start = gap.dp).wrapContentSize()
            val storeNameAndBranch = item.store.storeNameAndBranch
            Texts.text(storeNameAndBranch ?: "", storeNameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, TextStyles.storeName, impl, 48, 1572864, 65532)
            ComposerGroups.endGroups(impl, false, true, false, false)
            ComposerGroups.endGroups(impl, false, true, false, false)
            val recomposeScope = org.bouncycastle.jcajce.provider.asymmetric.a_2.d(impl, false, true, false, false)
            if (recomposeScope != null) {
                recomposeScope.block = FlashSaleCardRestart(mod, animatedFloat, animateFavorite, item, itemSelected, rating,
                    onFavoriteClick, onBackPressed, changed, default)
            }
        }

        /**
         * Price breakdown box: one priceLine per specification line that has a display value, a
         * small spacer after each, then a bold total line. A null specification draws nothing.
         */
        @JvmStatic
        fun priceBreakdown(
            specification: PriceSpecification?,
            composer: Composer?,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-358336563)
            // The early return still ends the restart group and registers a restart block, so the
            // groups opened and closed stay balanced.
            if (specification == null) {
                val recomposeScope = impl.endRestartGroup()
                if (recomposeScope != null) {
                    recomposeScope.block = PriceBreakdownRestart(specification, changed, 0)
                }
                return
            }
            val base = ModifierCompanion.instance
            val horizontal = 24f
            // animateContentSize on the outer column animates its size when lines appear or
            // disappear.
            val animated = base.padding(horizontal = horizontal.dp).animateContentSize()
            impl.startReplaceableGroup(-483455358)
            val top = Arrangements.top
            val start = Alignments.start
            startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(top, start, impl), animated)
            c_2.c(base.size(horizontal.dp), impl)
            val boxModifier = androidx.compose.foundation.a_2.e(base, Colors.lightBackground, RoundedShapes.rounded(4f)).padding(16.dp)
            impl.startReplaceableGroup(733328855)
            startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(Alignments.topStart, false, impl), boxModifier)
            impl.startReplaceableGroup(-483455358)
            startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(top, start, impl), base)
            impl.startReplaceableGroup(-158360001)
            // Lines whose displayValue is null are skipped along with their spacer, but each still
            // opens and ends the -158359950 group.
            for (line in specification.specificationLines) {
                val displayValue = line.displayValue
                impl.startReplaceableGroup(-158359950)
                if (displayValue != null) {
                    // Amounts are formatted by Helpers.formatPrice with 1 as its second argument;
                    // default bit 4 makes priceLine use TextStyles.bodySmall.
                    priceLine(displayValue, Helpers.formatPrice(line.amount, 1), null, impl, 0, 4)
                    c_2.c(base.size(8.dp), impl)
                }
                impl.end(false)
            }
            impl.end(false)
            // The total uses string 2132017493 as its label, and changed 384 reports priceLine's
            // style slot as static.
            priceLine(Composables.stringResource(2132017493, impl), Helpers.formatPrice(specification.total, 1),
                TextStyles.bodyBold, impl, 384, 0)
            ComposerGroups.endGroups(impl, false, true, false, false)
            ComposerGroups.endGroups(impl, false, true, false, false)
            val recomposeScope = org.bouncycastle.jcajce.provider.asymmetric.a_2.d(impl, false, true, false, false)
            if (recomposeScope != null) {
                recomposeScope.block = PriceBreakdownRestart(specification, changed, 1)
            }
        }

        /**
         * Two texts side by side in a Row, each with weight 1, so start and end split the row
         * width in half. start, end and style use slots 0xe, 0x70 and 0x380.
         */
        @JvmStatic
        fun priceLine(
            start: String?,
            end: String?,
            style: TextStyle?,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1948434226)
            var dirty: Int
            if ((default and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(start)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(end)) 32 else 16)
            }
            val styleDefault = default and 4
            var textStyle = style
            if (styleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changed(style)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                // A defaulted style resolves to TextStyles.bodySmall only when the body runs;
                // textStyle is the value the restart block receives.
                if (styleDefault != 0) {
                    textStyle = TextStyles.bodySmall
                }
                impl.startReplaceableGroup(693286680)
                val base = ModifierCompanion.instance
                startLayoutNode(impl, RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, impl), base)
                val weight = 1.0f
                if (!(weight > 0.0)) {
                    throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                }
                // The same weight element instance is given to both texts.
                val element = LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true)
                val startAlign = TextAlign(5)
                // Moves style's slot from 0x380 to 0x380000 in the second flags word of both
                // texts; example: style changed, 256, becomes 0x100000.
                val flags = (dirty shl 12) and 0x380000
                // dirty and 0xe hands start's bits to the first text's first slot, and (dirty shr
                // 3) and 0xe does the same for end; example: end changed, 32 shr 3 = 4.
                Texts.text(start, element, 0L, 0L, null, null, null, 0L, null, startAlign, 0L, 0, false, 0, 0, null, textStyle,
                    impl, dirty and 0xe, flags, 65020)
                Texts.text(end, element, 0L, 0L, null, null, null, 0L, null, TextAlign(6), 0L, 0, false, 0, 0, null, textStyle,
                    impl, (dirty shr 3) and 0xe, flags, 65020)
                ComposerGroups.endGroups(impl, false, true, false, false)
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = ThreeArgRestart(start, end, textStyle, changed, default, 12)
            }
        }

        /**
         * Dialog whose background colour, icon resource and text colour come from orderItem, or
         * from Colors.sheetBackground, resource 2131231118 and Colors.primary when it is null.
         * ContentLambda receives these three as states, together with mod, onDismiss and
         * onCTAClicked.
         */
        @JvmStatic
        fun bottomSheetDialog(
            modifier: Modifier?,
            orderItem: SheetStyle?,
            onDismiss: () -> Unit,
            onCTAClicked: (String) -> Unit,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-2082227922)
            val mod: Modifier? = if ((default and 1) != 0) ModifierCompanion.instance else modifier
            impl.startReplaceableGroup(-489174428)
            var backgroundValue = impl.rememberedValue()
            val empty = Composers.empty
            val policy = StructuralPolicy.instance
            // The three states are remembered without keys, so they read orderItem only on the
            // first composition at this call site; the restart block passes a new orderItem, but
            // the states keep their first values.
            if (backgroundValue === empty) {
                val color = if (orderItem != null) orderItem.backgroundColor else Colors.sheetBackground
                backgroundValue = mutableStateOf(Color(color), policy)
                impl.updateRememberedValue(backgroundValue)
            }
            val backgroundColor = backgroundValue as MutableState<*>
            // Each remembered value sits in its own keyed group chained through endAndStartGroup,
            // and the impl.end below closes the last one.
            var iconValue = ComposerGroups.endAndStartGroup(impl, false, -489174325)
            if (iconValue === empty) {
                iconValue = mutableIntStateOf(if (orderItem != null) orderItem.iconRes else 2131231118)
                impl.updateRememberedValue(iconValue)
            }
            val icon = iconValue as IntState
            var textValue = ComposerGroups.endAndStartGroup(impl, false, -489174198)
            if (textValue === empty) {
                val color = if (orderItem != null) orderItem.textColor else Colors.primary
                textValue = mutableStateOf(Color(color), policy)
                impl.updateRememberedValue(textValue)
            }
            val textColor = textValue as MutableState<*>
            impl.end(false)
            impl.startReplaceableGroup(-489174079)
            // onDismiss uses slot 0x380: 256 in it forces a new wrapper; the xor with 0x180
            // exceeds 256 only for slot 0 or a set top bit 0x200, and only then is impl.changed
            // asked.
            val invalid = (((changed and 0x380) xor 0x180) > 256 && impl.changed(onDismiss)) || (changed and 0x180) == 256
            var dismissValue = impl.rememberedValue()
            if (invalid || dismissValue === empty) {
                dismissValue = CallbackLambda(12, onDismiss)
                impl.updateRememberedValue(dismissValue)
            }
            val dismiss = dismissValue as Function0<*>
            impl.end(false)
            // dismiss is the dialog's dismiss callback; the unwrapped onDismiss is also passed
            // into the content lambda.
            Composables.dialog(dismiss, DialogProperties(false, false, 21),
                Composables.composableLambda(impl, 430127223,
                    ContentLambda(mod, onDismiss, onCTAClicked, backgroundColor, icon, textColor, 2)), impl, 432, 0)
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = FourArgRestart(mod, orderItem, onDismiss, onCTAClicked, changed, default, 6)
            }
        }

        /**
         * Card summarising an order. Thirteen remembered states start with defaults, the card and
         * optional banner are emitted from them, and then the when on order.state writes new
         * values into them. The states have no keys, so they carry over between passes at this
         * call site, and fields a branch leaves alone keep their earlier values.
         */
        @JvmStatic
        fun orderCard(
            modifier: Modifier?,
            order: Order,
            onClick: (Order) -> Unit,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1556756007)
            val base = ModifierCompanion.instance
            val mod: Modifier? = if ((default and 1) != 0) base else modifier
            val isManufacturer = order.orderType == OrderType.MANUFACTURER
            val flashSales = order.isFlashSales
            // Manufacturer orders show the item cover image and item name; others show the item
            // logo, falling back to the store logo, and the store name and branch. Example: no
            // item logo but a store logo gives the store logo URL; neither gives null.
            val imageUrl: String? = if (isManufacturer) {
                val itemCoverImage = order.itemCoverImage
                itemCoverImage?.currentUrl
            } else {
                order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl
            }
            val title = if (isManufacturer) order.itemName else order.storeNameAndBranch
            impl.startReplaceableGroup(-741360631)
            val empty = Composers.empty
            val policy = StructuralPolicy.instance
            var bannerValue = impl.rememberedValue()
            if (bannerValue === empty) {
                bannerValue = mutableStateOf(false, policy)
                impl.updateRememberedValue(bannerValue)
            }
            val showBanner = bannerValue as MutableState<Any?>
            var bannerTextValue = ComposerGroups.endAndStartGroup(impl, false, -741360563)
            if (bannerTextValue === empty) {
                bannerTextValue = mutableIntStateOf(2132018619)
                impl.updateRememberedValue(bannerTextValue)
            }
            val bannerText = bannerTextValue as IntState
            var paddingValue = ComposerGroups.endAndStartGroup(impl, false, -741360445)
            if (paddingValue === empty) {
                paddingValue = mutableStateOf(Dp(0f), policy)
                impl.updateRememberedValue(paddingValue)
            }
            val topPadding = paddingValue as MutableState<Any?>
            var priceValue = ComposerGroups.endAndStartGroup(impl, false, -741360385)
            if (priceValue === empty) {
                priceValue = mutableStateOf(true, policy)
                impl.updateRememberedValue(priceValue)
            }
            val showPrice = priceValue as MutableState<Any?>
            var statusColorValue = ComposerGroups.endAndStartGroup(impl, false, -741360323)
            if (statusColorValue === empty) {
                val grey = Colors.grey
                statusColorValue = mutableStateOf(Color(grey), policy)
                impl.updateRememberedValue(statusColorValue)
            }
            val statusColor = statusColorValue as MutableState<Any?>
            var statusIconVisibleValue = ComposerGroups.endAndStartGroup(impl, false, -741360251)
            if (statusIconVisibleValue === empty) {
                statusIconVisibleValue = mutableStateOf(false, policy)
                impl.updateRememberedValue(statusIconVisibleValue)
            }
            val showStatusIcon = statusIconVisibleValue as MutableState<Any?>
            var statusIconValue = ComposerGroups.endAndStartGroup(impl, false, -741360191)
            if (statusIconValue === empty) {
                statusIconValue = mutableIntStateOf(2131231695)
                impl.updateRememberedValue(statusIconValue)
            }
            val statusIcon = statusIconValue as IntState
            var flashBadgeValue = ComposerGroups.endAndStartGroup(impl, false, -741360089)
            if (flashBadgeValue === empty) {
                flashBadgeValue = mutableStateOf(false, policy)
                impl.updateRememberedValue(flashBadgeValue)
            }
            val showFlashBadge = flashBadgeValue as MutableState<Any?>
            var canRateValue = ComposerGroups.endAndStartGroup(impl, false, -741360032)
            if (canRateValue === empty) {
                canRateValue = mutableStateOf(false, policy)
                impl.updateRememberedValue(canRateValue)
            }
            val canRate = canRateValue as MutableState<Any?>
            var detailsValue = ComposerGroups.endAndStartGroup(impl, false, -741359970)
            if (detailsValue === empty) {
                detailsValue = mutableStateOf(true, policy)
                impl.updateRememberedValue(detailsValue)
            }
            val showDetails = detailsValue as MutableState<Any?>
            var subtitleValue = ComposerGroups.endAndStartGroup(impl, false, -741359909)
            if (subtitleValue === empty) {
                subtitleValue = mutableStateOf("", policy)
                impl.updateRememberedValue(subtitleValue)
            }
            val subtitle = subtitleValue as MutableState<Any?>
            var highlightValue = ComposerGroups.endAndStartGroup(impl, false, -741359848)
            if (highlightValue === empty) {
                highlightValue = mutableStateOf(false, policy)
                impl.updateRememberedValue(highlightValue)
            }
            val highlighted = highlightValue as MutableState<Any?>
            impl.end(false)
            p_2.D(OrderStatusFlow(order).flow, impl)
            impl.startReplaceableGroup(-741359697)
            var labelValue = impl.rememberedValue()
            if (labelValue === empty) {
                labelValue = mutableStateOf("", policy)
                impl.updateRememberedValue(labelValue)
            }
            val statusLabel = labelValue as MutableState<Any?>
            impl.end(false)
            // mod!! throws for a null modifier passed with default bit 1 clear.
            val boxModifier = mod!!.then(Modifier.fillMaxWidth()).wrapContentHeight()
            impl.startReplaceableGroup(733328855)
            startLayoutNode(impl, BoxLayouts.boxMeasurePolicy(Alignments.topStart, false, impl), boxModifier)
            // topPadding here and showBanner below are read before the when assigns them, so this
            // pass draws with the values they already held; the assigned values appear when the
            // card is next composed.
            val cardModifier = (mod ?: Modifier).padding(top = topPadding.value as Dp)
            val cardShape = RoundedShapes.rounded(8f)
            val white = Colors.white
            CardComposables.card(cardModifier, cardShape, MaterialDefaults.cardColors(white, impl, 6),
                MaterialDefaults.cardElevation(4f, impl, 62), null,
                Composables.composableLambda(impl, 121844945,
                    OrderCardContent(onClick, statusLabel, imageUrl, showPrice, statusColor, showStatusIcon, statusIcon,
                        showFlashBadge, title, order, canRate, showDetails, subtitle, highlighted)),
                impl, 196608, 16)
            impl.startReplaceableGroup(-741354163)
            // The banner is the box's second child, so it is stacked over the card's top; in
            // bannered states the card is pushed down by 14 dp of topPadding.
            if (showBanner.value as Boolean) {
                val bannerBase = base.wrapContentSize()
                val primary = Colors.primary
                val bannerModifier = androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.a_2.f(bannerBase, 1f, primary, RoundedShapes.rounded(32f)), white, Shapes.rectangle)
                impl.startReplaceableGroup(-483455358)
                startLayoutNode(impl, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, impl), bannerModifier)
                val vertical = Dimens.dimen(2131166093, impl)
                val bannerTextModifier = base.padding(Dimens.dimen(2131166086, impl).dp, vertical.dp)
                Texts.text(Composables.stringResource((bannerText as MutableIntState).getIntValue(), impl), bannerTextModifier,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    TextStyle.styled(5, 16744446, primary, 0L, 0L, 0L, null, Typography.labelStyle, null, null, null, null),
                    impl, 0, 3072, 57340)
                ComposerGroups.endGroups(impl, false, true, false, false)
            }
            ComposerGroups.endGroups(impl, false, false, true, false)
            impl.end(false)
            val contextLocal = ContextLocals.context
            // Default status label for states the when below does not relabel; the bannered and
            // shipped branches overwrite it.
            statusLabel.value = (impl.consume(contextLocal) as Context).getString(2132019046)
            when (order.state) {
                // Bannered states still to be collected. Manufacturer orders show the purchase
                // day; other orders pick banner and status text by state and show the pickup day
                // with start and end times.
                OrderState.ACTIVE, OrderState.COLLECTION_OFFERED, OrderState.COLLECTION_DELEGATED -> {
                    impl.startReplaceableGroup(-741352936)
                    showBanner.value = true
                    topPadding.value = Dp(14f)
                    val context = impl.consume(contextLocal) as Context
                    val pickupInterval = order.pickupInterval
                    val pickupDay = DateFormatting.relativeDay(context, pickupInterval?.intervalStart)
                    if (isManufacturer) {
                        impl.startReplaceableGroup(-741352662)
                        setStringRes(2132018620, bannerText)
                        statusLabel.value = (impl.consume(contextLocal) as Context).getString(2132018620)
                        val purchaseFormat = (impl.consume(contextLocal) as Context).getString(2132018621)
                        subtitle.value = String.format(purchaseFormat,
                            DateFormatting.relativeDay(impl.consume(contextLocal) as Context, order.timeOfPurchase))
                        impl.end(false)
                    } else {
                        impl.startReplaceableGroup(-741352107)
                        // COLLECTION_OFFERED, COLLECTION_DELEGATED with and without invitationId,
                        // and plain ACTIVE each get their own banner string; only
                        // delegated-with-invitation and ACTIVE set highlighted.
                        if (order.state == OrderState.COLLECTION_OFFERED) {
                            impl.startReplaceableGroup(-741352035)
                            setStringRes(2132018753, bannerText)
                            statusLabel.value = (impl.consume(contextLocal) as Context).getString(2132018753)
                            impl.end(false)
                        } else if (order.state == OrderState.COLLECTION_DELEGATED) {
                            impl.startReplaceableGroup(-741351724)
                            if (order.invitationId != null) {
                                impl.startReplaceableGroup(-741351666)
                                setStringRes(2132018751, bannerText)
                                statusLabel.value = (impl.consume(contextLocal) as Context).getString(2132018751)
                                highlighted.value = true
                                impl.end(false)
                            } else {
                                impl.startReplaceableGroup(-741351337)
                                setStringRes(2132018752, bannerText)
                                statusLabel.value = (impl.consume(contextLocal) as Context).getString(2132018752)
                                impl.end(false)
                            }
                            impl.end(false)
                        } else {
                            impl.startReplaceableGroup(-741351004)
                            highlighted.value = true
                            setStringRes(2132018619, bannerText)
                            statusLabel.value = (impl.consume(contextLocal) as Context).getString(2132018619)
                            impl.end(false)
                        }
                        val pickupFormat = (impl.consume(contextLocal) as Context).getString(2132018703)
                        // Three format arguments: relative pickup day, start time and end time;
                        // each DateFormatting call receives null when pickupInterval is null.
                        val args = arrayOfNulls<Any>(3)
                        args[0] = pickupDay
                        val startContext = impl.consume(contextLocal) as Context
                        args[1] = DateFormatting.time(startContext, order.pickupInterval?.intervalStart)
                        val endContext = impl.consume(contextLocal) as Context
                        args[2] = DateFormatting.time(endContext, order.pickupInterval?.intervalEnd)
                        subtitle.value = String.format(pickupFormat, *args)
                        impl.end(false)
                    }
                    // Flash-sale orders hide the price, show the flash badge and details, set
                    // highlighted, and may start a countdown.
                    if (flashSales) {
                        setFalse(showPrice)
                        setTrue(showFlashBadge)
                        setFlag(showDetails, true)
                        highlighted.value = true
                        val intervalEnd = order.pickupInterval?.intervalEnd
                        val endMillis: Number? = if (intervalEnd != null) DateFormatting.toMillis(intervalEnd) else null
                        val countdownFormat = (impl.consume(contextLocal) as Context).getString(2132017867)
                        if (endMillis != null) {
                            // Milliseconds until pickup ends; example: end 1,000,000 and now
                            // 910,000 give 90,000, so the countdown starts, while an end already
                            // past gives a negative value and no countdown.
                            val remaining = endMillis.toLong() - System.currentTimeMillis()
                            impl.startReplaceableGroup(-741349675)
                            if (remaining > 0L) {
                                val config = CountdownConfig.instance
                                impl.startReplaceableGroup(-654396278)
                                val formatChanged = impl.changed(countdownFormat)
                                var updaterValue = impl.rememberedValue()
                                // The updater is rebuilt when the countdown format string changes
                                // and receives subtitle together with the format.
                                if (formatChanged || updaterValue === empty) {
                                    updaterValue = CountdownUpdater(countdownFormat, subtitle, null)
                                    impl.updateRememberedValue(updaterValue)
                                }
                                val updater = updaterValue as Function2<*, *, *>
                                impl.end(false)
                                // Started once per pickup end, in the card's composition, and
                                // cancelled when the card leaves it.
                                RuntimeFunctions.launchedEffect(endMillis, { Helpers.launchCountdown(it, remaining, config, updater, 2) }, impl)
                            }
                            impl.end(false)
                        }
                    }
                    impl.end(false)
                }
                // SHIPPED shows the banner with string 2132018622 and formats the purchase time
                // with DateFormatting.date instead of the relative day used for active
                // manufacturer orders.
                OrderState.SHIPPED -> {
                    impl.startReplaceableGroup(-741349330)
                    showBanner.value = true
                    topPadding.value = Dp(14f)
                    setStringRes(2132018622, bannerText)
                    statusLabel.value = (impl.consume(contextLocal) as Context).getString(2132018622)
                    val purchaseFormat = (impl.consume(contextLocal) as Context).getString(2132018621)
                    subtitle.value = String.format(purchaseFormat,
                        DateFormatting.date(impl.consume(contextLocal) as Context, order.timeOfPurchase))
                    impl.end(false)
                }
                // DELIVERED keeps the 14 dp top padding but turns the banner off, and builds its
                // texts with stringResource calls instead of Context.getString.
                OrderState.DELIVERED -> {
                    impl.startReplaceableGroup(-741348705)
                    showBanner.value = false
                    topPadding.value = Dp(14f)
                    setStringRes(2132018622, bannerText)
                    statusLabel.value = Composables.stringResource(2132018622, impl)
                    subtitle.value = Composables.stringResourceWithArgs(2132018621,
                        arrayOf<Any?>(DateFormatting.date(impl.consume(contextLocal) as Context, order.timeOfPurchase)), impl)
                    impl.end(false)
                }
                // REDEEMED sets the success colour and icon; a rateable order hides details and
                // sets canRate, otherwise subtitle shows the formatted purchase date.
                OrderState.REDEEMED -> {
                    impl.startReplaceableGroup(-741348133)
                    val success = Colors.success
                    statusColor.value = Color(success)
                    showStatusIcon.value = true
                    (statusIcon as MutableIntState).setIntValue(2131231683)
                    if (!order.canBeRated) {
                        val redeemedFormat = (impl.consume(contextLocal) as Context).getString(2132018627)
                        subtitle.value = String.format(redeemedFormat,
                            DateFormatting.date(impl.consume(contextLocal) as Context, order.timeOfPurchase))
                    } else {
                        setFlag(showDetails, false)
                        canRate.value = true
                    }
                    impl.end(false)
                }
                // Both refund states set an icon, show details, give a refund text with the
                // purchase date and clear canRate; statusColor keeps whatever it held before.
                OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
                    impl.startReplaceableGroup(-741347440)
                    showStatusIcon.value = true
                    (statusIcon as MutableIntState).setIntValue(2131231684)
                    setFlag(showDetails, true)
                    val refundedFormat = (impl.consume(contextLocal) as Context).getString(2132018628)
                    subtitle.value = String.format(refundedFormat,
                        DateFormatting.date(impl.consume(contextLocal) as Context, order.timeOfPurchase))
                    canRate.value = false
                    impl.end(false)
                }
                // Both cancellation states set Colors.error as the status colour with their own
                // icon and cancel text.
                OrderState.REFUNDED_OR_CANCELLED, OrderState.CANCELLED -> {
                    impl.startReplaceableGroup(-741346893)
                    val error = Colors.error
                    statusColor.value = Color(error)
                    showStatusIcon.value = true
                    (statusIcon as MutableIntState).setIntValue(2131231691)
                    setFlag(showDetails, true)
                    val cancelledFormat = (impl.consume(contextLocal) as Context).getString(2132018615)
                    subtitle.value = String.format(cancelledFormat,
                        DateFormatting.date(impl.consume(contextLocal) as Context, order.timeOfPurchase))
                    canRate.value = false
                    impl.end(false)
                }
                // UNREDEEMED and NOT_COLLECTED differ only in the icon and the subtitle string,
                // which takes no arguments.
                OrderState.UNREDEEMED -> {
                    impl.startReplaceableGroup(-741346329)
                    showStatusIcon.value = true
                    (statusIcon as MutableIntState).setIntValue(2131231686)
                    setFlag(showDetails, true)
                    subtitle.value = (impl.consume(contextLocal) as Context).getString(2132018618)
                    canRate.value = false
                    impl.end(false)
                }
                OrderState.NOT_COLLECTED -> {
                    impl.startReplaceableGroup(-741345975)
                    showStatusIcon.value = true
                    (statusIcon as MutableIntState).setIntValue(2131231685)
                    setFlag(showDetails, true)
                    subtitle.value = (impl.consume(contextLocal) as Context).getString(2132018617)
                    canRate.value = false
                    impl.end(false)
                }
                else -> {
                    // Other states write nothing, so states from an earlier pass at this call site
                    // stay as they were.
                    impl.startReplaceableGroup(-741345656)
                    impl.end(false)
                }
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = ThreeArgRestart(mod, order, onClick, changed, default, 14)
            }
        }

        /**
         * Writes false into state; orderCard uses it to hide the price for flash-sale orders.
         */
        @JvmStatic
        fun setFalse(state: MutableState<Any?>) {
            state.value = false
        }

        /**
         * Writes true into state; orderCard uses it to show the flash badge.
         */
        @JvmStatic
        fun setTrue(state: MutableState<Any?>) {
            state.value = true
        }

        /**
         * Writes flag into state; orderCard uses it for showDetails.
         */
        @JvmStatic
        fun setFlag(state: MutableState<Any?>, flag: Boolean) {
            state.value = flag
        }

        /**
         * Requires a MutableIntState. Any other IntState implementation throws ClassCastException.
         */
        @JvmStatic
        fun setStringRes(res: Int, state: IntState) {
            (state as MutableIntState).setIntValue(res)
        }

        /**
         * Emits a white full-size scaffold for the view model's current state, or nothing while
         * currentState() returns null; the content lambda receives the state and the view model.
         */
        @JvmStatic
        fun mapOverlay(
            viewModel: MapOverlayViewModel,
            composer: Composer?,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(2011295970)
            val state = viewModel.currentState()
            // The null check runs again each time this restart scope reruns.
            if (state != null) {
                val fillSize = Modifier.fillMaxSize()
                val white = Colors.white
                Scaffolds.scaffold(androidx.compose.foundation.a_2.e(fillSize, white, Shapes.rectangle), null, null, null, null, 0,
                    white, 0L, null, Composables.composableLambda(impl, -653943555, PairLambda(9, state, viewModel)),
                    impl, 806879238, 446)
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = MapOverlayRestart(viewModel, changed, 1)
            }
        }

        /**
         * Scaffold whose top bar lambda receives scrollBehavior and the activity, and whose body
         * lambda receives viewModel.state and the activity.
         */
        @JvmStatic
        fun pageScaffold(
            modifier: Modifier?,
            activity: Activity?,
            viewModel: PageViewModel,
            composer: Composer?,
            changed: Int,
            default: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(805813497)
            val mod: Modifier? = if ((default and 1) != 0) ModifierCompanion.instance else modifier
            // Default bit 2 takes the Activity from ContextLocals.context; the cast throws
            // ClassCastException when that context is not an Activity.
            val currentActivity: Activity? = if ((default and 2) != 0) {
                impl.consume(ContextLocals.context) as Activity
            } else {
                activity
            }
            val state = p_2.D(viewModel.state, impl)
            val scrollBehavior = MaterialDefaults.scrollBehavior(impl)
            val white = Colors.white
            // mod!! throws for a null modifier with default bit 1 clear; nestedScroll routes the
            // body's scroll events to scrollBehavior's connection, the same scrollBehavior the top
            // bar receives.
            Scaffolds.scaffold(mod!!.then(Modifier.fillMaxSize()).nestedScroll(scrollBehavior.nestedScrollConnection, null),
                Composables.composableLambda(impl, 1494501045, TopBarLambda(13, scrollBehavior, currentActivity)), null, null, null,
                0, 0L, white, null, Composables.composableLambda(impl, -192869942, PairLambda(4, state, currentActivity)),
                impl, 817889328, 380)
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = ThreeArgRestart(mod, currentActivity, viewModel, changed, default, 9)
            }
        }

        /**
         * Popup placed by DropdownPositionProvider from the anchor coordinates, a menu height
         * state and a vertical offset; the content lambda gets the same height state plus a width
         * state, the density, the horizontal offset and show.
         */
        @JvmStatic
        fun dropdownPopup(
            show: MutableState<Boolean>,
            coordinates: LayoutCoordinates,
            onDismissReq: () -> Unit,
            composer: Composer?,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(276636729)
            val density = impl.consume(DensityLocals.density) as Density
            val offsetX = E_2()
            val offsetY = E_2()
            // 40 and 12 are converted to whole pixels with the current density; example: at
            // density 2.5, 40 gives 100 and 12 gives 30.
            offsetX.b = density.roundToPx(40f)
            offsetY.b = density.roundToPx(12f)
            impl.startReplaceableGroup(364712364)
            var widthValue = impl.rememberedValue()
            val empty = Composers.empty
            if (widthValue === empty) {
                // Width and height start at 0 and are remembered, so values stored in them survive
                // recomposition.
                widthValue = mutableFloatStateOf(0.0f)
                impl.updateRememberedValue(widthValue)
            }
            val menuWidth = widthValue as FloatState
            var heightValue = ComposerGroups.endAndStartGroup(impl, false, 364712438)
            if (heightValue === empty) {
                heightValue = mutableFloatStateOf(0.0f)
                impl.updateRememberedValue(heightValue)
            }
            val menuHeight = heightValue as FloatState
            impl.end(false)
            // ((changed shr 3) and 0x70) moves onDismissReq's slot from 0x380 to 0x70, matching
            // its place as popup's second argument; example: 256 becomes 32.
            Popups.popup(DropdownPositionProvider(coordinates, menuHeight, offsetY), onDismissReq, null,
                Composables.composableLambda(impl, 178762459,
                    ContentLambda(show, density, menuWidth, coordinates, offsetX, menuHeight, 1)),
                impl, ((changed shr 3) and 0x70) or 0xc00, 4)
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = DropdownRestart(show, coordinates, onDismissReq, changed, 0)
            }
        }

        /**
         * Unwraps a state holding a Color to its packed Long; any other value type throws
         * ClassCastException.
         */
        @JvmStatic
        fun getColorValue(allowed: MutableState<*>): Long {
            return (allowed.value as Color).value
        }

        /**
         * Full-width clickable row with 16 dp padding: the label from string resource text takes
         * the remaining width and a tinted icon sits at the end. text uses slot 0xe, compared with
         * changedInt, and onClick slot 0x70.
         */
        @JvmStatic
        fun iconTextButton(
            text: Int,
            onClick: () -> Unit,
            composer: Composer?,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-753039762)
            var dirty = if ((changed and 0xe) == 0) {
                (if (impl.changedInt(text)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val padded = Modifier.fillMaxWidth().padding(16.dp)
                impl.startReplaceableGroup(-749848067)
                // The click wrapper is rebuilt only when onClick's slot reads 32 (a reported
                // change) or nothing is remembered yet.
                val invalid = (dirty and 0x70) == 32
                var clickValue = impl.rememberedValue()
                if (invalid || clickValue === Composers.empty) {
                    clickValue = CallbackLambda(1, onClick)
                    impl.updateRememberedValue(clickValue)
                }
                val click = clickValue as Function0<*>
                impl.end(false)
                val clickable = padded.clickable { click.invoke() }
                val rowAlignment = Alignments.centerVertically
                impl.startReplaceableGroup(693286680)
                startLayoutNode(impl, RowPolicies.rowMeasurePolicy(Arrangements.start, rowAlignment, impl), clickable)
                val style = TextStyles.body
                val label = Composables.stringResource(text, impl)
                val weight = 1.0f
                if (!(weight > 0.0)) {
                    throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                }
                Texts.text(label, LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true), 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, style, impl, 0, 1572864, 65532)
                val painter = Composables.painterResource(2131231632, impl)
                val alignment = Alignments.centerEnd
                androidx.compose.foundation.a_2.c(painter, null, null, alignment, null, 0.0f,
                    ColorFilters.tint(5, Colors.iconTint), impl, 1575992, 52)
                ComposerGroups.endGroups(impl, false, true, false, false)
            }
            val recomposeScope = impl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = IconTextButtonRestart(text, onClick, changed, 1)
            }
        }

        /**
         * A null value leaves obj untouched, so the key stays absent or keeps an earlier value; a
         * non-null value replaces any existing one, and put can still throw JSONException, for
         * example for a NaN double.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun putIfNotNull(obj: JSONObject, key: String, value: Any?) {
            if (value != null) {
                obj.put(key, value)
            }
        }

        /**
         * Returns the maps module context, loading it once and caching it in mapsContext. Mode 1
         * asks for the legacy module and any other mode for the core module, but a cached context
         * is returned whatever mode is asked for. Failures fall back to the generic maps module,
         * then to the Play services package context, and finally to null.
         */
        @JvmStatic
        fun loadMapsModuleContext(context: Context, mode: Int): Context? {
            val existing = mapsContext
            if (existing != null) {
                return existing
            }
            val packageName = if (mode == 1)
                "com.google.android.gms.maps_legacy_dynamite"
            else
                "com.google.android.gms.maps_core_dynamite"
            var newContext: Context?
            try {
                newContext = DynamiteModule.load(context, DynamiteModule.preferRemote, packageName).moduleContext
            } catch (ex: Exception) {
                if ("com.google.android.gms.maps_dynamite" != packageName) {
                    try {
                        Log.d("l", "Attempting to load maps_dynamite again.")
                        newContext = DynamiteModule.load(context, DynamiteModule.preferRemote,
                            "com.google.android.gms.maps_dynamite").moduleContext
                    } catch (ex2: Exception) {
                        Log.e("l", "Failed to load maps module, use pre-Chimera", ex2)
                        newContext = try {
                            // CONTEXT_INCLUDE_CODE makes the package's code loadable through the
                            // returned context's class loader, which createRenderer uses;
                            // CONTEXT_IGNORE_SECURITY is needed alongside it to load another
                            // package's code.
                            context.createPackageContext("com.google.android.gms",
                                Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                        } catch (ex3: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                } else {
                    Log.e("l", "Failed to load maps module, use pre-Chimera", ex)
                    newContext = try {
                        context.createPackageContext("com.google.android.gms",
                            Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                    } catch (ex2: PackageManager.NameNotFoundException) {
                        null
                    }
                }
            }
            // A null result is stored as well, but only a non-null mapsContext short-circuits, so
            // the next call tries the whole chain again.
            mapsContext = newContext
            return newContext
        }

        /**
         * Creates and configures the maps renderer creator once: checks Play services, builds a
         * core-mode creator, asks which renderer it prefers, hands over the module context if the
         * latest renderer is preferred (switching to the legacy creator on UnsatisfiedLinkError),
         * then sends the module's resources.
         */
        @JvmStatic
        @Throws(GooglePlayServicesNotAvailableException::class)
        fun getPreferredRenderer(context: Context): CreatorProxy {
            Utils.checkNotNull(context)
            Log.d("l", "preferredRenderer: " + null)
            val existing = rendererCreator
            if (existing != null) {
                return existing
            }
            // Any non-zero status stops here with GooglePlayServicesNotAvailableException, before
            // anything is cached.
            val status = PlayServicesUtil.isAvailable(context, 13400000)
            if (status != 0) {
                throw GooglePlayServicesNotAvailableException(status)
            }
            val creator = createRenderer(context, BLOCKING_MODE)
            // Stored before the checks below so that the legacy fallback can replace it and the
            // final block uses whichever creator is current.
            rendererCreator = creator
            // Asks the creator which renderer it prefers; 2 means the latest one.
            val latestRendererFeatureStatus: Int
            try {
                // Transaction 9 returns one int in the reply parcel, which is recycled once it has
                // been read.
                val reply = creator!!.transactWithReply(creator.obtainRequest(), 9)
                latestRendererFeatureStatus = reply.readInt()
                reply.recycle()
            } catch (e: RemoteException) {
                // RemoteException is rethrown as the unchecked RuntimeRemoteException, so callers
                // only see GooglePlayServicesNotAvailableException declared.
                throw RuntimeRemoteException(e)
            }
            // For the latest renderer, the module context wrapped in an ObjectWrapper is written
            // as an interface and sent in transaction 11.
            if (latestRendererFeatureStatus == 2) {
                try {
                    val current = rendererCreator
                    val wrapper = ObjectWrapper(loadMapsModuleContext(context, 0))
                    val data = current!!.obtainRequest()
                    ParcelUtils.writeInterface(data, wrapper)
                    current.transactVoid(data, 11)
                } catch (e: UnsatisfiedLinkError) {
                    Log.w("l",
                        "Caught UnsatisfiedLinkError attempting to load the LATEST renderer's native library. Attempting to use the LEGACY renderer instead.")
                    // Reset the maps context before loading the legacy renderer.
                    mapsContext = null
                    // Because mapsContext was cleared, this loads and caches the legacy module
                    // (mode 1), so the mode-0 lookup in the final block returns the legacy context
                    // instead of the core one.
                    rendererCreator = createRenderer(context, 1)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            // Runs for every newly created creator: the module's Resources, wrapped, and the int
            // 18020000 are sent in transaction 6.
            try {
                val current = rendererCreator
                // !! throws NullPointerException when no module context could be loaded.
                val moduleContext = loadMapsModuleContext(context, 0)!!
                val wrapper = ObjectWrapper(moduleContext.resources)
                val data = current!!.obtainRequest()
                ParcelUtils.writeInterface(data, wrapper)
                data.writeInt(18020000)
                current.transactVoid(data, 6)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            return rendererCreator!!
        }

        /**
         * Loads CreatorImpl through the class loader of the maps module context for mode and
         * returns it as a CreatorProxy; each reflection failure becomes an IllegalStateException
         * naming the class.
         */
        @JvmStatic
        fun createRenderer(context: Context, mode: Int): CreatorProxy? {
            Log.i("l", "Making Creator dynamically")
            // !! throws when loadMapsModuleContext returns null; a cached context is used whatever
            // mode is passed.
            val classLoader = loadMapsModuleContext(context, mode)!!.classLoader
            val instance: Any = try {
                Utils.checkNotNull(classLoader)
                val clazz = classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl")
                try {
                    // Class.newInstance calls the no-argument constructor; its failures are
                    // reported separately below.
                    clazz.newInstance()
                } catch (e: InstantiationException) {
                    throw IllegalStateException("Unable to instantiate the dynamic class " + clazz.name, e)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException("Unable to call the default constructor of " + clazz.name, e)
                }
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException(
                    "Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl",
                    e)
            }
            // The instance must implement IBinder, or this cast throws ClassCastException.
            val binder = instance as IBinder?
            return if (binder == null) {
                null
            } else {
                // queryLocalInterface returns an in-process implementation when the binder has one
                // for the ICreator descriptor; if that is a CreatorProxy it is used directly,
                // otherwise a new CreatorProxy wraps the binder.
                val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator")
                if (local is CreatorProxy) local else CreatorProxy(binder, "com.google.android.gms.maps.internal.ICreator", 4)
            }
        }

        /**
         * Copies each element in order; getJSONObject throws JSONException at the first element
         * that is not an object, and no partial list is returned.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonObjectList(array: JSONArray): ArrayList<JSONObject> {
            val list = ArrayList<JSONObject>()
            for (i in 0 until array.length()) {
                list.add(array.getJSONObject(i))
            }
            return list
        }

        /**
         * optInt never throws: numeric strings are parsed and anything non-numeric becomes 0;
         * example: [1, "2", "x", 3.7] gives [1, 2, 0, 3].
         */
        @JvmStatic
        fun toIntArray(jsonArray: JSONArray): IntArray {
            val array = IntArray(jsonArray.length())
            for (i in array.indices) {
                array[i] = jsonArray.optInt(i)
            }
            return array
        }

        /**
         * Example: 0 gives "Blocking", 2 gives "Async", 7 gives "Invalid(value=7)".
         */
        @JvmStatic
        fun modeName(mode: Int): String {
            return when {
                intsEqual(mode, BLOCKING_MODE) -> "Blocking"
                intsEqual(mode, 1) -> "Optional"
                intsEqual(mode, 2) -> "Async"
                else -> "Invalid(value=$mode)"
            }
        }

        /**
         * Plain Int equality, used by modeName for each case.
         */
        @JvmStatic
        fun intsEqual(int1: Int, int2: Int): Boolean {
            return int1 == int2
        }

        /**
         * Flattens every array in jsonObject into one set, so keys and duplicates are lost;
         * example: {"a":[1,2],"b":[2,3]} gives {1, 2, 3}. A value that is not an array throws
         * JSONException, and toSet keeps the order in which values were first added.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseIntSets(
            jsonObject: JSONObject,
        ): Set<Int> {
            val intSets = mutableListOf<Int>()
            for (key in jsonObject.keys()) {
                val jsonArray: JSONArray = jsonObject.getJSONArray(key)
                val inurt = toIntArray(jsonArray)
                for (value in inurt) {
                    intSets.add(value)
                }
            }
            return intSets.toSet()
        }

        /**
         * An absent "error" key gives an empty string; a present one is read with getString.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getErrorOrEmpty(json: JSONObject): String {
            return if (json.has("error")) json.getString("error") else ""
        }

        /**
         * Parses the elements in order with parseEvent; the first element that fails aborts with
         * JSONException, and no events are returned.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseEvents(jsonArray: JSONArray): ArrayList<Event> {
            val events = ArrayList<Event>()
            for (i in 0 until jsonArray.length()) {
                val eventJSON = jsonArray.getJSONObject(i)
                events.add(parseEvent(eventJSON))
            }
            return events
        }

        /**
         * Builds an Event from flat JSON. Only event_type is required; every other key becomes
         * null when absent, but a present key of the wrong type still throws JSONException from
         * its typed getter.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseEvent(eventJSON: JSONObject): Event {
            val builder = Event()

            builder.eventType = eventJSON.getString("event_type")
            builder.userId = getStringOrNull("user_id", eventJSON)
            builder.deviceId = getStringOrNull("device_id", eventJSON)
            builder.timestamp = if (eventJSON.has("time")) {
                eventJSON.getLong("time")
            } else {
                null
            }
            // The four map properties are converted with JsonMaps.toMap and then copied into new
            // mutable maps.
            builder.eventProperties =
                getJsonObjectOrNull(eventJSON, "event_properties")?.let { JsonMaps.toMap(it).toMutableMap() }
            builder.userProperties =
                getJsonObjectOrNull(eventJSON, "user_properties")?.let { JsonMaps.toMap(it).toMutableMap() }
            builder.groups =
                getJsonObjectOrNull(eventJSON, "groups")?.let { JsonMaps.toMap(it).toMutableMap() }
            builder.groupProperties =
                getJsonObjectOrNull(eventJSON, "group_properties")?.let { JsonMaps.toMap(it).toMutableMap() }
            builder.appVersion = getStringOrNull("app_version", eventJSON)
            builder.platform = getStringOrNull("platform", eventJSON)
            builder.osName = getStringOrNull("os_name", eventJSON)
            builder.osVersion = getStringOrNull("os_version", eventJSON)
            builder.deviceBrand = getStringOrNull("device_brand", eventJSON)
            builder.deviceManufacturer = getStringOrNull("device_manufacturer", eventJSON)
            builder.deviceModel = getStringOrNull("device_model", eventJSON)
            builder.carrier = getStringOrNull("carrier", eventJSON)
            builder.country = getStringOrNull("country", eventJSON)
            builder.region = getStringOrNull("region", eventJSON)
            builder.city = getStringOrNull("city", eventJSON)
            builder.dma = getStringOrNull("dma", eventJSON)
            builder.language = getStringOrNull("language", eventJSON)
            builder.price = if (eventJSON.has("price")) {
                eventJSON.getDouble("price")
            } else {
                null
            }
            builder.quantity = if (eventJSON.has("quantity")) {
                eventJSON.getInt("quantity")
            } else {
                null
            }
            builder.revenue = if (eventJSON.has("revenue")) {
                eventJSON.getDouble("revenue")
            } else {
                null
            }
            builder.productId = getStringOrNull("productId", eventJSON)
            builder.revenueType = getStringOrNull("revenueType", eventJSON)
            builder.locationLat = if (eventJSON.has("location_lat")) {
                eventJSON.getDouble("location_lat")
            } else {
                null
            }
            builder.locationLng = if (eventJSON.has("location_lng")) {
                eventJSON.getDouble("location_lng")
            } else {
                null
            }
            builder.ip = getStringOrNull("ip", eventJSON)
            builder.idfa = getStringOrNull("idfa", eventJSON)
            builder.idfv = getStringOrNull("idfv", eventJSON)
            builder.adid = getStringOrNull("adid", eventJSON)
            builder.androidId = getStringOrNull("android_id", eventJSON)
            // appSetId uses optString with a null fallback instead of has plus getString; both
            // forms give null when the key is absent.
            builder.appSetId = eventJSON.optString("android_app_set_id", null)
            builder.eventId = if (eventJSON.has("event_id")) {
                eventJSON.getLong("event_id")
            } else {
                null
            }
            builder.sessionId = if (eventJSON.has("session_id")) {
                eventJSON.getLong("session_id")
            } else {
                null
            }
            builder.insertId = getStringOrNull("insert_id", eventJSON)
            builder.library =
                if (eventJSON.has("library")) eventJSON.getString("library") else null
            builder.partnerId = getStringOrNull("partner_id", eventJSON)
            // plan and ingestion_metadata must be objects when present; their inner fields are
            // each optional and default to null.
            builder.plan = if (eventJSON.has("plan")) {
                eventJSON.getJSONObject("plan").let {
                    Plan(
                        it.optString("branch", null),
                        it.optString("source", null),
                        it.optString("version", null),
                        it.optString("versionId", null)
                    )
                }
            } else {
                null
            }
            builder.ingestionMetadata = if (eventJSON.has("ingestion_metadata")) {
                eventJSON.getJSONObject("ingestion_metadata").let {
                    IngestionMetadata(
                        it.optString("source_name", null),
                        it.optString("source_version", null)
                    )
                }
            } else {
                null
            }

            return builder
        }

        /**
         * Absent key gives null; a present value that is not an object throws JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getJsonObjectOrNull(
            json: JSONObject,
            propertyName: String
        ): JSONObject? = if (json.has(propertyName)) {
            json.getJSONObject(propertyName)
        } else {
            null
        }

        /**
         * Absent key gives null; a present value is read with getString, which also turns
         * non-string values into text.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(key: String, json: JSONObject): String? {
            return if (json.has(key)) json.getString(key) else null
        }

        /**
         * Throws UnsupportedOperationException for interfaces and abstract classes and returns
         * normally otherwise. The interface test runs first because interfaces also carry the
         * abstract modifier; example: Runnable gets the interface message.
         */
        @JvmStatic
        fun ensureInstantiable(clazz: Class<*>) {
            val mod = clazz.modifiers
            if (java.lang.reflect.Modifier.isInterface(mod)) {
                throw UnsupportedOperationException(
                    "Interface can't be instantiated! Interface name: " + clazz.name
                )
            }
            if (java.lang.reflect.Modifier.isAbstract(mod)) {
                throw UnsupportedOperationException(
                    "Abstract class can't be instantiated! Class name: " + clazz.name
                )
            }
        }

        /**
         * Returns null without a lookup while ComposeUiUtils reports this class as disabled. A
         * missing class gives null quietly; any other Throwable, such as an error while
         * initializing the class, goes to ComposeUiUtils.handleThrowable and also gives null.
         */
        @JvmStatic
        fun loadClassOrNull(className: String): Class<*>? {
            if (ComposeUiUtils.isDisabled(ScreenHelpers::class.java)) return null
            return try {
                try {
                    Class.forName(className)
                } catch (e: ClassNotFoundException) {
                    null
                }
            } catch (cnfe: Throwable) {
                ComposeUiUtils.handleThrowable(
                    ScreenHelpers::class.java,
                    cnfe
                )
                null
            }
        }

        /**
         * getDeclaredMethod finds methods declared on clazz itself at any visibility, but not
         * inherited ones; a missing method gives null, and other throwables go to handleThrowable.
         */
        @JvmStatic
        fun findDeclaredMethod(
            clazz: Class<*>,
            methodName: String,
            vararg parameterTypes: Class<*>?
        ): Method? {
            if (ComposeUiUtils.isDisabled(ScreenHelpers::class.java)) return null
            return try {
                try {
                    clazz.getDeclaredMethod(methodName, *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    null
                }
            } catch (cnfe: Throwable) {
                ComposeUiUtils.handleThrowable(
                    ScreenHelpers::class.java,
                    cnfe
                )
                null
            }
        }

        /**
         * getMethod finds public methods, inherited ones included, unlike findDeclaredMethod; a
         * missing method gives null.
         */
        @JvmStatic
        fun findPublicMethod(
            clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>?
        ): Method? {
            if (ComposeUiUtils.isDisabled(ScreenHelpers::class.java)) return null
            return try {
                try {
                    clazz.getMethod(methodName, *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    null
                }
            } catch (cnfe: Throwable) {
                ComposeUiUtils.handleThrowable(
                    ScreenHelpers::class.java,
                    cnfe
                )
                null
            }
        }

        /**
         * Calls method on obj cast to clazz, or with a null receiver for static methods.
         * IllegalAccessException and InvocationTargetException give null silently, as does the
         * disabled state; other throwables, including a ClassCastException from the cast, go to
         * handleThrowable. A null result therefore cannot tell a failure from a method that
         * returned null.
         */
        @JvmStatic
        fun invokeMethod(
            clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?
        ): Any? {
            if (ComposeUiUtils.isDisabled(ScreenHelpers::class.java)) return null
            return try {
                val castedObj = if (obj != null) clazz.cast(obj) else obj
                try {
                    return method.invoke(castedObj, *args)
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                }
                null
            } catch (cnfe: Throwable) {
                ComposeUiUtils.handleThrowable(
                    ScreenHelpers::class.java,
                    cnfe
                )
                null
            }
        }
    }
}
