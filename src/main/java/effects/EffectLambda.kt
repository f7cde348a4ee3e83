package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** A disposable effect ([tag] 15: a lazy item's): nothing to start; on dispose the item [target] is let go. */
class EffectLambda(@JvmField val tag: Int, @JvmField val target: Any?) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Registers a single dispose callback, which runs when the effect leaves composition.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { }
}
