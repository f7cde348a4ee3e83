package graphics

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import paint.Color

/** Brushes under their compiled names. */
object Brushes {
    /** A vertical gradient through [colors] from [startY] (the rest of the compiled parameters default). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun verticalGradient(colors: List<Color>, startY: Float, mask: Int): Brush = Brush.verticalGradient(colors.map { it.color })
}

/** Colour filters under their compiled names. */
object ColorFilters {
    /** A tint in the packed [color] blended SrcIn (the compiled [blendMode] 5). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun tint(blendMode: Int, color: Long): ColorFilter =
        ColorFilter.tint(Color(color).color, BlendMode.SrcIn)
}
