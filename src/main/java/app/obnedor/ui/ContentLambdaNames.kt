@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "UNCHECKED_CAST")

package app.obnedor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.ViewModelProvider
import app.onboarding.OnboardingViewModel
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import runtime.ComposeBridge
import kotlin.coroutines.CoroutineContext

// Names ContentLambda calls that the real classes have under other forms (see COMPOSE-BRIDGE.md, point 4).

internal fun ComposerImpl.end(isNode: Boolean) {
    // This must match the start call that opened the group: a node for [isNode], otherwise a
    // replaceable group.
    if (isNode) endNode() else endReplaceableGroup()
}

/**
 * Exposes the composer's skipping state under the name ContentLambda reads.
 */
internal val ComposerImpl.isSkipping: Boolean get() = skipping

/** startReusableGroup with the compiler's reusable key and [dataKey]. */
internal fun ComposerImpl.startReusableGroup(dataKey: Any?) = startReusableGroup(207, dataKey)

/**
 * These are call forms of the value property, under the names ContentLambda uses.
 */
internal fun <T> State<T>.getValue(): T = value

internal fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/**
 * Writes intValue directly, so the Int is not boxed.
 */
internal fun MutableIntState.setIntValue(value: Int) {
    intValue = value
}

/** An offset's packed form: x's bits high, y's bits low. */
internal val Offset.packedValue: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/**
 * The constraints in packed form; the measure below turns it back with Constraints(Long).
 */
internal val Constraints.value: Long get() = popup.packedConstraints(this)

/** The pager's current page as a state. */
internal val PagerState.currentPageState: State<Int> get() = derivedStateOf { currentPage }

/** AppBarLayout's offset listeners (its compiled field `i`). */
internal val AppBarLayout.i: List<*>?
    get() = AppBarLayout::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(this) as List<*>?

/** The survey's view model, shared with the activity (the fragment's own is private). */
internal val DemographicsQuestionsFragment.viewModel: OnboardingViewModel
    get() = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]

/**
 * The dialog's content takes one argument of its own, plus the composer and changed flags.
 */
internal val androidx.navigation.compose.DialogNavigator.Destination.content: Function3<Any?, Any?, Any?, Any?>
    get() = runtime.composableOf(navcompose.dialogContent(this))

/**
 * The screen's content takes two arguments of its own, plus the composer and changed flags.
 */
internal val androidx.navigation.compose.ComposeNavigator.Destination.content: Function4<Any?, Any?, Any?, Any?, Any?>
    get() = runtime.composableOf(navcompose.screenContent(this))

/**
 * Forwards to popup.canCalculatePosition under the property name ContentLambda reads.
 */
internal val androidx.compose.ui.window.PopupLayout.canCalculatePosition: Boolean
    get() = popup.canCalculatePosition(this)

/** subcompose(slotId, content) with a compiled content lambda. */
internal fun androidx.compose.ui.layout.SubcomposeMeasureScope.subcompose(slotId: Any?, content: lambda.ComposableLambdaHolder) =
    subcompose(slotId, ComposeBridge.composable(content))

/** The policy's measure in [scope] under packed [constraints]. */
internal fun androidx.compose.ui.layout.MeasurePolicy.measure(
    scope: androidx.compose.ui.layout.MeasureScope, measurables: List<androidx.compose.ui.layout.Measurable>, constraints: Long,
): androidx.compose.ui.layout.MeasureResult = with(this) { scope.measure(measurables, Constraints(constraints)) }

/** The state calls ContentLambda makes. */
object ContentStates {
    /** flow.collectAsState(): a state flow's value now, then each value it gives. */
    @JvmStatic
    fun collectAsState(flow: Flow<Any?>, composer: Composer): MutableState<Any?> =
        ComposeBridge.value(composer, -1439883919) { flow.collectAsState((flow as? StateFlow<Any?>)?.value) } as MutableState<Any?>

    /** rememberUpdatedState(value). */
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: Composer): MutableState<Any?> =
        ComposeBridge.value(composer, -1058319986) { androidx.compose.runtime.rememberUpdatedState(value) } as MutableState<Any?>
}

/** The obfuscated kotlin.* names ContentLambda calls, pointed at the app's forwarders (see COMPOSE-BRIDGE.md). */
internal object kotlin {
    /**
     * The nesting follows the path kotlin.jvm.internal, so the name resolves where ContentLambda
     * looks for it.
     */
    object jvm {
        object `internal` {
            /** A long captured by a lambda (Ref.LongRef under its compiled name). */
            class G_2 {
                /**
                 * JvmField exposes b as a plain field, which lambdas capturing the long read and
                 * write directly.
                 */
                @JvmField
                var b: Long = 0L
            }
        }
    }
}

/** The runtime calls ContentLambda names `runtime.ComposeUtils`. */
object ContentComposeUtils {
    /**
     * JvmStatic lets callers reach these as static methods on ContentComposeUtils.
     */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any) = runtime.ComposeUtils.composableLambda(composer, key, block)

    @JvmStatic
    fun painterResource(id: Int, composer: Composer) = runtime.ComposeUtils.painterResource(id, composer)

    /** DisposableEffect(key) { effect } with a compiled effect lambda. */
    @JvmStatic
    fun disposableEffect(key: Any?, effect: Function1<DisposableEffectScope, DisposableEffectResult>, composer: Composer) =
        ComposeBridge.call(composer, -1371986847) { DisposableEffect(key) { effect(this) } }

    /** LaunchedEffect(key) { block } with a compiled suspend lambda. */
    @JvmStatic
    fun launchedEffect(key: Any?, block: suspend (CoroutineScope) -> Unit, composer: Composer) =
        ComposeBridge.call(composer, 1179185413) { LaunchedEffect(key) { block(this) } }

    /** rememberSaveableStateHolder(). */
    @JvmStatic
    fun rememberSaveableStateHolder(composer: Composer): SaveableStateHolder =
        ComposeBridge.value(composer, 15454635) { rememberSaveableStateHolder() }

    /** Updater.set: sets [value] on the current node through [setter] when it is new. */
    @JvmStatic
    fun setValue(composer: Composer, value: Any?, setter: Function2<*, *, Unit>) {
        // While inserting, no value is remembered yet, so the setter always runs. Later it runs
        // only when [value] is not equal to the remembered one.
        if (composer.inserting || composer.rememberedValue() != value) {
            // Remembered first, so the next recomposition compares against this value.
            composer.updateRememberedValue(value)
            // apply queues the setter for the current node; it runs when the changes are applied,
            // not at once.
            composer.apply(value, setter as Function2<Any?, Any?, Unit>)
        }
    }

    /** A coroutine scope bound to the composition (rememberCoroutineScope's scope). */
    @JvmStatic
    fun createCompositionCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        runtime.Composables.createCoroutineScope(context, composer)
}
