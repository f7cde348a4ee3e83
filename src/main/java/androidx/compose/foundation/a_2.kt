/*
 * Wraps Compose foundation calls so compiled screen code can pass packed Long colours, plain Float
 * widths and nullable modifiers. Each colour here becomes a Color from its unsigned packed bits,
 * and each width becomes dp. Where a modifier may be null, it falls back to the empty Modifier.
 * The composable calls (Image, rememberScrollState) are handed to ComposeBridge with a fixed
 * number each.
 */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import runtime.ComposeBridge
import runtime.Composer

/** Foundation modifiers under their compiled name. */
object a_2 {
    /** modifier.background(packed [color], shape). */
    @JvmStatic
    fun e(modifier: Modifier?, color: Long, shape: Shape): Modifier =
        (modifier ?: Modifier).background(Color(color.toULong()), shape)

    /** BorderStroke([width] dp, packed [color]). */
    @JvmStatic
    fun a(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    /** Image(painter, contentDescription, ...), each null or defaulted parameter at its default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun c(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, 1142754848) {
        // Bit 32 of defaults marks alpha as not given, so it becomes 1f (fully opaque). For
        // example, defaults = 32 draws opaque whatever alpha holds, while defaults = 0 uses alpha
        // as passed. A null alignment or content scale falls back to Center or Fit.
        Image(painter, contentDescription, modifier ?: Modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
            if ((defaults and 32) != 0) 1f else alpha, colorFilter)
    }

    /** modifier.border([width] dp, packed [color], shape). */
    @JvmStatic
    fun f(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)

    /** rememberScrollState(). */
    @JvmStatic
    fun k(composer: Composer): ScrollState = ComposeBridge.value(composer, -1464256199) { rememberScrollState() }
}
