package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes under their compiled name. */
object Shapes {
    /** RoundedCornerShape([radius] dp). */
    @JvmStatic
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)

    /** RoundedCornerShape([radius] dp) under a second compiled name. */
    @JvmStatic
    fun roundedCornerShape(radius: Int): Shape = rounded(radius)

    @JvmField
    val circleShape: Shape = androidx.compose.foundation.shape.CircleShape

    /** The plain rectangle, a background's default shape. */
    @JvmField
    val defaultShape: Shape = androidx.compose.ui.graphics.RectangleShape
}

/** The shapes under a second compiled name. */
typealias BasicShapes = Shapes
