@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** The composer's "nothing remembered yet" marker under its compiled name. */
object Composers {
    @JvmField
    val empty: Any? = androidx.compose.runtime.Composer.Empty
}

/** The composer's companion under a second compiled name. */
typealias ComposerCompanion = Composers

/** The updater of the node being emitted: the composer itself. */
@Suppress("FunctionName")
fun NodeUpdater(composer: Composer): Composer = composer

/** A remembered coroutine scope, cancelled when it leaves the composition (rememberCoroutineScope's holder). */
class ScopeHolder(val scope: CoroutineScope) : RememberObserver {
    override fun onRemembered() = Unit
    /**
     * Abandoned means the holder was remembered in a composition that never applied. Cancelling
     * there too keeps coroutines launched in the scope from outliving it.
     */
    override fun onForgotten() = scope.cancel()
    override fun onAbandoned() = scope.cancel()
}

/** Runtime calls of compiled composables under their compiled name. */
object Composables {
    /** A restartable composable lambda for [block] at [key] (the compiler's composableLambda). */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)

    /** stringResource(id). */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = ComposeBridge.value(composer, id) { stringResource(id) }

    /** painterResource(id). */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = ComposeBridge.value(composer, id) { painterResource(id) }

    /** A coroutine scope bound to the composition (rememberCoroutineScope's scope). */
    @JvmStatic
    fun createCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(context, composer)

    /** colorResource(id) as a packed colour value. */
    @JvmStatic
    fun colorResource(id: Int, composer: Composer): Long =
        ComposeBridge.value(composer, id) { androidx.compose.ui.res.colorResource(id) }.value.toLong()

    /** Dialog(onDismissRequest, properties) with compiled [content]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun dialog(
        onDismissRequest: Function0<*>, properties: androidx.compose.ui.window.DialogProperties,
        content: Any, composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, -2032877254) {
        // The dismiss callback is wrapped so a Function0 of any return type fits Dialog's () ->
        // Unit. The changed and defaults masks are not passed on, so properties is always the
        // value given.
        @Suppress("UNCHECKED_CAST")
        androidx.compose.ui.window.Dialog({ onDismissRequest.invoke() }, properties,
            ComposeBridge.composable(content as Function2<Composer, Int, Unit>))
    }

    /** pluralStringResource(id, count, formatArgs). */
    @JvmStatic
    fun pluralStringResource(id: Int, count: Int, args: Array<Any?>, composer: Composer): String =
        ComposeBridge.value(composer, id) { @Suppress("UNCHECKED_CAST")
        // The cast checks only that args is an object array, not its elements, so null entries
        // reach the formatter as they are. The spread passes a copy of the array.
        androidx.compose.ui.res.pluralStringResource(id, count, *(args as Array<out Any>)) }

    /** stringResource(id, formatArgs). */
    @JvmStatic
    fun stringResourceWithArgs(id: Int, args: Array<Any?>, composer: Composer): String =
        ComposeBridge.value(composer, id) {
            @Suppress("UNCHECKED_CAST")
            stringResource(id, *(args as Array<out Any>))
        }

    /** Sets [value] on the current node with [block] (a node setter) when it is new or changed (Updater.set). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setNodeValue(composer: Composer, value: Any?, block: Any) {
        // While inserting, the setter always runs, even if the slot happens to equal value.
        // Otherwise it runs only when value differs by equals from the last one stored. For
        // example, 5 then 5 skips the setter, and 5 then 6 runs it.
        if (composer.inserting || composer.rememberedValue() != value) {
            // The slot is updated before apply is scheduled, so the next composition compares
            // against this value.
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }
}

/** More runtime calls under a third compiled name. */
typealias RuntimeFunctions = ComposeUtils

/** More runtime calls under a second compiled name. */
object ComposeUtils {
    /** See [app.obnedor.ui.ContentComposeUtils.launchedEffect]. */
    @JvmStatic
    fun launchedEffect(key: Any?, block: suspend (kotlinx.coroutines.CoroutineScope) -> Unit, composer: androidx.compose.runtime.Composer) =
        app.obnedor.ui.ContentComposeUtils.launchedEffect(key, block, composer)

    /** The changed flags a restarted composable passes on (updateChangedFlags). */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** See [Composables.composableLambda]. */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = Composables.composableLambda(composer, key, block)

    /** See [Composables.painterResource]. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = Composables.painterResource(id, composer)

    /** See [Composables.stringResource]. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = Composables.stringResource(id, composer)

    /** See [Composables.setNodeValue]. */
    @JvmStatic
    fun setNodeValue(composer: Composer, value: Any?, block: Any) = Composables.setNodeValue(composer, value, block)

    /** See [Composables.stringResource] (the outlined helpers' name, id first). */
    @JvmStatic
    fun readString(id: Int, composer: composercalls.ComposerImpl): String = Composables.stringResource(id, composer.composer)
}
