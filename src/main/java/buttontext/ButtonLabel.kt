/*
 * Draws an action button's label text in its row, taking its colour from a state.
 */
package buttontext

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import paint.Color
import runtime.ComposeBridge
import runtime.Composer

/** An action button's label: [text] in the colour [color] holds. */
class ButtonLabel(@JvmField val text: String, @JvmField val color: State<Color>, @JvmField val tag: Int) :
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(row: RowScope, composer: Composer, changed: Int) = ComposeBridge.call(composer, -1985023652) {
        // Reading color.value here ties the label to that state, so a colour change redraws the
        // text.
        Text(text, color = color.value.color)
    }
}
