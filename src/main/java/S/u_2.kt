package S

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import runtime.ComposeBridge

/** Compose resource calls under their compiled name. */
object u_2 {
    /** painterResource(id). */
    @JvmStatic
    fun V(id: Int, composer: Composer): Painter = ComposeBridge.value(composer, 1229289010) { painterResource(id) }

    /** stringResource(id). */
    @JvmStatic
    fun m0(id: Int, composer: Composer): String =
        ComposeBridge.value(composer, -1300269402) { androidx.compose.ui.res.stringResource(id) }

    /** A coroutine scope bound to the composition (rememberCoroutineScope's scope). */
    @JvmStatic
    fun B(context: kotlin.coroutines.CoroutineContext, composer: Composer): kotlinx.coroutines.CoroutineScope =
        runtime.Composables.createCoroutineScope(context, composer)

    /** LaunchedEffect(key) running [block]. */
    @JvmStatic
    fun f(key: Any?, block: suspend (kotlinx.coroutines.CoroutineScope) -> Unit, composer: Composer) =
        ComposeBridge.call(composer, 1179185413) { androidx.compose.runtime.LaunchedEffect(key) { block(this) } }

    /** The changed flags a restarted composable passes on (updateChangedFlags). */
    @JvmStatic
    fun o0(flags: Int): Int = runtime.ComposeUtils.updateChangedFlags(flags)

    /** An integer offset (x, y) packed in one long, x in the high 32 bits. */
    @JvmStatic
    fun d(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
}
