/*
 * Adapts a material Icon call whose tint may arrive as a plain Color, as a composable that yields
 * one, or as something else, and passes it to the right Icon overload.
 */
package Q

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import runtime.ComposeBridge

/** The material icon under its compiled name. */
object u0_2 {
    /** Icon(painter, contentDescription, modifier) tinted by [tint] (a colour, or a composable giving one). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -1386052010) {
            // A composable tint is called with the current composer and 0 changed flags. Any other
            // value gives no colour.
            val color = when (tint) {
                is Color -> tint
                is Function2<*, *, *> -> (tint as Function2<Composer, Int, Color>).invoke(currentComposer, 0)
                else -> null
            }
            // With no colour, Icon keeps its own default tint.
            if (color == null) Icon(painter, contentDescription, modifier ?: Modifier)
            else Icon(painter, contentDescription, modifier ?: Modifier, color)
        }
}
