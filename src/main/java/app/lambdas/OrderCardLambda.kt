/*
 * Emits one of five composable contents from six captured slots, chosen by kind. The first is an
 * animated-content child with its remembered transform, exit and ChildData. The second is a fading
 * AnimatedVisibility around ContentLambda kind 1, and the third a padded card hosting
 * ContentLambda kind 3. The fourth shows a remote image once one is loaded, otherwise a tappable
 * Lottie animation in a hand-built box node; any other kind gives a PickupCard. Each branch first
 * skips when the changed mask and composer.skipping allow it.
 */
package app.lambdas

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import animated.AnimatedEnterExit
import animated.AnimatedVisibility
import animationcore.Transition
import animationcore.TweenSpec
import animationview.AnimationViews
import callbacks.ClickCallback
import com.app.tgtg.model.remote.order.Order
import components.CardComponents
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult
import content.ContentLambda
import foundation.BoxMeasurePolicies
import foundationlambdas.SemanticsLabelLambda
import functions.ComposableFunction4
import gestures.TapHandler
import graphics.DefaultShapes
import images.ImageSource
import imageviews.ImageViews
import input.PointerInputKeys
import kotlin.jvm.internal.Lambda
import material.CardDefaults
import measure.LayoutCoordinates
import modifier.Alignments
import modifier.EmptyModifier
import androidx.compose.ui.Modifier
import node.ComposeUiNodeSetters
import ordercard.OrderCard as PickupCard
import outlines.ComposeOutlines
import runtime.Applier
import runtime.ComposeUtils
import runtime.Composer
import runtime.IntState
import runtime.MutableFloatState
import runtime.MutableIntState
import runtime.MutableState
import runtime.SkippableUpdater
import semantics.SemanticsModifiers
import shape.Shapes
import androidx.compose.runtime.snapshots.SnapshotStateList
import theme.AppColors
import uiutil.DimensionResources
import uiutil.PointerInputHelpers
import unit.Density

/** Composable content lambda; [kind] selects which content it emits from the captured objects. */
@Suppress("UNCHECKED_CAST", "OPT_IN_USAGE_ERROR", "INVISIBLE_REFERENCE")
class OrderCardLambda(
    val mObject0: Any?,
    val mObject1: Any?,
    val mObject2: Any?,
    val mObject3: Any?,
    val mObject4: Any?,
    val mObject5: Any?,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Every branch ends with return, so one content is emitted per call. Remembered values are
     * recomputed only when rememberedValue returns Composer.Empty or a keyed changed() check is
     * true.
     */
    fun invokeComposable(composer: Composer, changed: Int) {
        val modifier = EmptyModifier.INSTANCE
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // skip when nothing changed and the composer allows it
                if ((changed and 0xb) == 2) {
                    // A matching mask alone is not enough: the composer must also report skipping,
                    // otherwise the branch recomposes.
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val transitionSpec = mObject2 as Function1<Any?, Any?>
                val scope = mObject3 as AnimatedContentScopeImpl
                // Remembered without keys, so the transform is computed from transitionSpec once
                // per child. Later changes to transitionSpec or scope do not reach an existing
                // child.
                composer.startReplaceableGroup(-492369756)
                var rememberedTransform = composer.rememberedValue()
                if (rememberedTransform === empty) {
                    rememberedTransform = transitionSpec.invoke(scope) as ContentTransform
                    composer.updateRememberedValue(rememberedTransform)
                }
                composer.endReplaceableGroup()
                val contentTransform = rememberedTransform as ContentTransform
                val transition = mObject0 as Transition
                // Compares this child's state with the running segment's target; the result is the
                // key for the exit chosen below.
                val isTarget: Boolean = transition.segment.targetState == mObject1
                composer.startReplaceableGroup(1157296644)
                val targetChanged = composer.changed(isTarget)
                var rememberedExit = composer.rememberedValue()
                // Keyed on isTarget. When the target moves from A to B, child A flips to false and
                // gets the spec's initialContentExit, while B, now the target, gets
                // ExitTransition.NONE.
                if (targetChanged || rememberedExit === empty) {
                    rememberedExit = if (transition.segment.targetState == mObject1) {
                        ExitTransition.NONE
                    } else {
                        (transitionSpec.invoke(scope) as ContentTransform).initialContentExit
                    }
                    composer.updateRememberedValue(rememberedExit)
                }
                composer.endReplaceableGroup()
                val exit = rememberedExit as ExitTransition
                composer.startReplaceableGroup(-492369756)
                var rememberedChildData = composer.rememberedValue()
                val targetStateHolder = transition.targetStateHolder
                // ChildData is created once and seeded from targetStateHolder; the assignment
                // after the layout modifier refreshes isTarget on every composition.
                if (rememberedChildData === empty) {
                    val targetMatches = mObject1 == targetStateHolder.getValue()
                    val newChildData = ChildData()
                    rememberedChildData = newChildData
                    newChildData.isTarget = targetMatches
                    composer.updateRememberedValue(rememberedChildData)
                }
                composer.endReplaceableGroup()
                val childData = rememberedChildData as ChildData
                val enter = contentTransform.targetContentEnter
                // The layout step comes from a ContentLayoutLambda built over contentTransform,
                // and ChildData is then chained onto it.
                val layoutModifier = modifier.layout(ContentLayoutLambda(0, contentTransform))
                // Uses targetStateHolder rather than segment.targetState, so this flag follows the
                // holder's value even when it differs from the segment read for the exit.
                childData.isTarget = mObject1 == targetStateHolder.getValue()
                val contentModifier = layoutModifier.then(childData)
                val visible = TargetStateMatcher(0, mObject1)
                composer.startReplaceableGroup(841088387)
                val exitChanged = composer.changed(exit)
                var rememberedDispose = composer.rememberedValue()
                // ShouldDisposeLambda is rebuilt whenever exit changes, so the dispose check sees
                // the current exit.
                if (exitChanged || rememberedDispose === empty) {
                    rememberedDispose = ShouldDisposeLambda(0, exit)
                    composer.updateRememberedValue(rememberedDispose)
                }
                val shouldDispose = rememberedDispose as Function2<*, *, *>
                composer.endReplaceableGroup()
                val currentlyVisible = mObject4 as SnapshotStateList<Any?>
                val content = mObject5 as ComposableFunction4
                // The content is wrapped in a composable lambda over ContentScopeLambda, which
                // receives the scope, this child's state, the currentlyVisible list and the
                // content to show.
                AnimatedEnterExit(
                    transition, visible, contentModifier, enter, exit, shouldDispose,
                    ComposeUtils.composableLambda(
                        composer, -616195562, ContentScopeLambda(scope, mObject1, currentlyVisible, content, 0),
                    ),
                    composer, 12582912, 64,
                )
                return
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Reading the state during composition makes this branch recompose when the flag
                // flips; a non-Boolean value fails the cast.
                val visible = (mObject0 as MutableState).getValue() as Boolean
                // Entry and exit use different TweenSpec values.
                val enter = fadeIn(TweenSpec(1000, 1500))
                val exit = fadeOut(TweenSpec(1500, 0))
                val density = mObject1 as Density
                // The dropdown popup hands its menu's width and height as float states (its position reads them so).
                val firstState = mObject2 as MutableFloatState
                val coordinates = mObject3 as LayoutCoordinates
                val reference = mObject4 as kotlin.jvm.internal.E_2
                val secondState = mObject5 as MutableFloatState
                // ContentLambda kind 1 receives the density, both float states, the coordinates
                // and the reference captured here.
                AnimatedVisibility(
                    visible, null, enter, exit, null,
                    ComposeUtils.composableLambda(
                        composer, 664500147, ContentLambda(density, firstState, coordinates, reference, secondState, 1),
                    ),
                    composer, 200064, 18,
                )
                return
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Full width with wrapped height is applied after the caller's modifier from
                // mObject0.
                val fillModifier = (mObject0 as Modifier).then(Modifier.fillMaxWidth()).wrapContentHeight()
                val horizontalPadding = DimensionResources.dimensionResource(2131166091, composer)
                // The same dimension resource is read twice, so the vertical padding is the second
                // resource plus the first. With 16 dp and 8 dp, the sides get 16 dp and the top
                // and bottom get 24 dp.
                val extraPadding = DimensionResources.dimensionResource(2131166091, composer)
                val paddedModifier = fillModifier.padding(
                    horizontalPadding.dp, (DimensionResources.dimensionResource(2131166134, composer) + extraPadding).dp
                )
                val colors = CardDefaults.cardColors(AppColors.cardBackground, composer, 6)
                val shape = Shapes.roundedCornerShape(8)
                val onClick = mObject1 as Function0<Unit>
                val onSelect = mObject2 as Function1<*, *>
                val firstState = mObject3 as MutableState
                // The bottom-sheet dialog hands its icon as an int state of a drawable id.
                val icon = mObject4 as IntState
                val secondState = mObject5 as MutableState
                // The card body is ContentLambda kind 3 over onClick, onSelect and the three
                // states captured here.
                CardComponents.card(
                    paddedModifier, shape, colors, null, null,
                    ComposeUtils.composableLambda(
                        composer, -2137671611, ContentLambda(onClick, onSelect, firstState, icon, secondState, 3),
                    ),
                    composer, 196608, 24,
                )
                return
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The label is read before either path, so both the image call and the
                // placeholder's semantics block use it.
                val label = ComposeUtils.stringResource(2132019043, composer)
                val image = (mObject1 as MutableState).getValue() as ImageSource?
                composer.startReplaceableGroup(-574775404)
                if (image != null) {
                    val onClick = mObject2 as Function0<Unit>
                    val selectedState = mObject3 as MutableState
                    val startPadding = modifier.padding(start = DimensionResources.dimensionResource(2131166088, composer).dp)
                    composer.startReplaceableGroup(-301472810)
                    val clickChanged = composer.changed(onClick)
                    var rememberedClick = composer.rememberedValue()
                    // Keyed only on onClick, so a new selectedState alone keeps the old
                    // ClickCallback.
                    if (clickChanged || rememberedClick === empty) {
                        rememberedClick = ClickCallback(8, onClick, selectedState)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val imageClick = rememberedClick as Function0<Unit>
                    composer.endReplaceableGroup()
                    ImageViews.remoteImage(startPadding, image, false, label, 0.0f, imageClick, composer, 64, 20)
                }
                // Ended on both paths, so the group stays balanced whether or not an image is
                // present.
                composer.endReplaceableGroup()
                if (image == null) {
                    // no image yet: show the animation placeholder instead
                    val onClick = mObject2 as Function0<Unit>
                    val progress = mObject4 as MutableFloatState
                    val selectedState = mObject3 as MutableState
                    val compositionResult = mObject5 as LottieCompositionResult
                    // The placeholder modifier is padded like the image, wrapped to its content
                    // and clipped to a circle.
                    val background = androidx.compose.foundation.a_2.e(
                        modifier.padding(start = DimensionResources.dimensionResource(2131166088, composer).dp)
                            .wrapContentSize().clip(Shapes.circleShape),
                        AppColors.imageBackground, DefaultShapes.rectangle,
                    )
                    composer.startReplaceableGroup(-301472382)
                    val labelChanged = composer.changed(label)
                    var rememberedSemantics = composer.rememberedValue()
                    // The semantics block is rebuilt only when the label string changes.
                    if (labelChanged || rememberedSemantics === empty) {
                        rememberedSemantics = SemanticsLabelLambda(label, 8)
                        composer.updateRememberedValue(rememberedSemantics)
                    }
                    val semanticsBlock = rememberedSemantics as Function1<*, *>
                    composer.endReplaceableGroup()
                    val semanticsModifier = SemanticsModifiers.semantics(background, false, semanticsBlock)
                    // Taps go to TapHandler with the click, the progress state and the selection
                    // state; pointerInput gets PointerInputKeys.DEFAULT_KEY as its only key.
                    val tapHandler = TapHandler(3, onClick, progress, selectedState)
                    val boxModifier = PointerInputHelpers.pointerInput(
                        semanticsModifier, PointerInputKeys.DEFAULT_KEY, tapHandler,
                    )
                    // From here the box is emitted by hand: a remembered top-start box measure
                    // policy, then a reusable node that is created when inserting and reused
                    // otherwise.
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNodeSetters.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.j(boxModifier)
                    // A composer whose applier is not an Applier reaches
                    // CardComponents.invalidApplier before any node is touched.
                    if (composer.applier !is Applier) {
                        CardComponents.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, localMap, ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash
                    // The compound key hash is written only when the node is new or the remembered
                    // value differs from it.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materializeModifier(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    // Reading progress.floatValue here ties this composition to the progress
                    // state, so a progress change recomposes the animation view. The composition
                    // result must already hold a LottieComposition, or the cast fails.
                    AnimationViews.animationView(
                        compositionResult.getValue() as LottieComposition, null, false, false, 0.0f, progress.floatValue,
                        false, false, false, null, false, false, null, null, false, false, null, false, null,
                        composer, 8, 0, 0, 2097086,
                    )
                    ComposeOutlines.endNode(composer, false, true, false, false)
                }
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Any kind above 3 lands here. The sixth callback is fixed to null, unlike
                // ComposableContentLambda's kind 2, which passes its captured one.
                PickupCard(
                    mObject0 as Long?, mObject1 as Boolean?, mObject2 as Order?, mObject3 as Function0<Unit>,
                    mObject4 as Function0<Unit>, null, mObject5 as MutableState, composer, 512, 32,
                )
                return
            }
        }
    }

    /**
     * p2 arrives boxed and is read through Number; each branch delegates to invokeComposable and
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            1 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            2 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            3 -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            else -> {
                invokeComposable(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
        }
    }
}
