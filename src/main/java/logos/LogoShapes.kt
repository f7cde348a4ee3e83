package logos

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** The shapes store logos are cut to. */
object LogoShapes {
    /**
     * CircleShape rounds its corners at 50%, so a square logo becomes a circle.
     */
    @JvmField val circle: Shape = CircleShape
}
