@file:Suppress("UNCHECKED_CAST")

package cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import runtime.ComposeBridge
import runtime.Composer

/** material3 Card with compiled column content, and the composer's invalid-applier failure. */
object CardComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun card(
        modifier: Modifier, shape: Shape, colors: CardColors, elevation: CardElevation?, border: BorderStroke?,
        content: Any, composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, 1179185413) {
        // A null elevation falls back to CardDefaults.cardElevation(). The content must be a
        // composable lambda with a ColumnScope receiver, because it is cast to that type before
        // Card gets it.
        Card(modifier, shape, colors, elevation ?: androidx.compose.material3.CardDefaults.cardElevation(), border, runtime.composableOf<@Composable ColumnScope.() -> Unit>(content))
    }

    /** Fails as the runtime does when a node is emitted into another applier. */
    @JvmStatic
    fun invalidApplier(): Unit = throw IllegalStateException("Invalid applier")
}
