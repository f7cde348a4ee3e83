package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Default shapes under their compiled name. */
object ShapeDefaults {
    @JvmField
    val rectangle: Shape = RectangleShape
}

/** Default shapes under a second compiled name. */
typealias DefaultShapes = ShapeDefaults
