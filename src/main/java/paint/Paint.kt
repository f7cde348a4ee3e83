package paint

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** A colour as the compiled screens keep it: the packed value of a Compose colour. */
data class Color(@JvmField val value: Long) {
    /** The Compose colour. */
    val color: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color(value.toULong())
}

/** Shape constants under their compiled names. */
object Shapes {
    /**
     * The shared Compose RectangleShape itself; no new shape is made.
     */
    @JvmField val rectangle: Shape = RectangleShape
}
