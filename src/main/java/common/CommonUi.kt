package common

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import runtime.ComposeBridge

/** Common UI calls under their compiled name. */
object CommonUi {
    /** The runtime's "invalid applier" failure: a layout node emitted outside a layout composition. */
    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

    /** Card(modifier, shape, colors, elevation, border) { content } with a compiled column-scope [content]; nulls default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun card(
        modifier: Modifier, shape: Shape, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 1179185413) {
        // Null colors or elevation fall back to the CardDefaults values; a null border draws no
        // border.
        Card(modifier, shape, colors ?: CardDefaults.cardColors(), elevation ?: CardDefaults.cardElevation(), border) {
            // content goes through invoke3, because a runtime ComposableLambda fails a plain
            // Function3 cast; changed is passed as 0.
            composercalls.ComposableCalls.invoke3(content, this, currentComposer, 0)
        }
    }
}
