package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Drawing modifiers under their compiled name: [a] alpha, [b] clip, [j] shadow. */
object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    @JvmStatic
    fun b(modifier: Modifier?, shape: Shape): Modifier = (modifier ?: Modifier).clip(shape)

    /** modifier.shadow(elevation) with the default shape when [shape] is null (the other parameters default). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun j(modifier: Modifier?, elevation: Float, shape: Shape?, ambientColor: Long, spotColor: Long, mask: Int): Modifier =
        (modifier ?: Modifier).shadow(elevation.dp, shape ?: RectangleShape)
}
