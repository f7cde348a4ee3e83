package k0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** The rectangle shape under its compiled name; [a] is it. */
object K_2 {
    @JvmField
    val a: Shape = RectangleShape
}
