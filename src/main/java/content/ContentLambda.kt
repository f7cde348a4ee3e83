package content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import runtime.ComposeBridge
import runtime.Composer

/**
 * A compiled composable lambda with five captures (receiving its scope). Kind 1, the order card's fade-in overlay
 * (density, width, anchor, x offset, height): a box at the x offset below the anchor, its size put in width and
 * height. Kind 3, the order card's body (onClick, onSelect, selected, progress, choice): a tap calls onClick, a
 * radio button shows selected and hands the choice to onSelect, a bar shows progress.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ContentLambda(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, 1417823720 + kind) {
        if (kind == 1) {
            val width = second as runtime.MutableIntState
            val height = fifth as runtime.MutableIntState
            Box(Modifier.offset { IntOffset((fourth as runtime.E_2).b, (third as measure.LayoutCoordinates).size.height) }.onSizeChanged {
                width.intValue = it.width
                height.intValue = it.height
            })
        } else {
            Row(Modifier.clickable { (first as () -> Unit)() }) {
                RadioButton((third as runtime.MutableState).value == true, { (second as (Any?) -> Any?)((fifth as runtime.MutableState).value) })
                LinearProgressIndicator({ (fourth as runtime.MutableFloatState).floatValue })
            }
        }
    }
}
