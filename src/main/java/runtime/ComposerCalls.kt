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

/** A remembered coroutine scope, cancelled when it leaves the composition (rememberCoroutineScope's holder). */
class ScopeHolder(val scope: CoroutineScope) : RememberObserver {
    override fun onRemembered() = Unit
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
}

/** More runtime calls under a second compiled name. */
object ComposeUtils {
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

    /** See [Composables.stringResource] (the outlined helpers' name, id first). */
    @JvmStatic
    fun readString(id: Int, composer: composercalls.ComposerImpl): String = Composables.stringResource(id, composer.composer)
}
