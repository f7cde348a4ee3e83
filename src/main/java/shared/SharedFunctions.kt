package shared

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import runtime.ComposeBridge

/** Shared calls under their compiled name: the rating bar and coroutine launch. */
object SharedFunctions {
    /** Five stars, the first [rating] filled; tapping star n runs [onRate] with n. Null modifier and 0 colours default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ratingBar(modifier: Modifier?, rating: Int, filledColor: Long, emptyColor: Long, onRate: (Int) -> Unit, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, 1623502318) {
            Row(modifier ?: Modifier) {
                for (star in 1..5) {
                    TextButton({ onRate(star) }, Modifier.semantics { contentDescription = "star $star"; selected = star <= rating }) {
                        Text(if (star <= rating) "\u2605" else "\u2606")
                    }
                }
            }
        }

    /** scope.launch(block = block) (context and start defaulted). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: Any?, start: Any?, block: suspend (CoroutineScope) -> Unit, defaults: Int): Job =
        scope.launch { block(this) }
}
