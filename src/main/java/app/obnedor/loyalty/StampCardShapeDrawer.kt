package app.obnedor.loyalty

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

/**
 * Builds a rounded rectangle with a triangular notch: below the rectangle for
 * [variant] 0, above it otherwise. The notch starts [padding] from the left edge
 * and is [width] wide and [notchSize] high.
 */
class StampCardShapeDrawer(
    private val notchSize: Ref.FloatRef,
    private val cornerRadius: Ref.FloatRef,
    private val padding: Float,
    private val width: Ref.FloatRef,
    private val variant: Int,
) : (Path, Size, LayoutDirection) -> Unit {
    /**
     * The Ref.FloatRef fields are read on every call, so changes made to them after construction
     * show up in the next outline without building a new drawer.
     */
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        when (variant) {
            0 -> {
                // The rectangle stops notchSize short of the bottom so the notch tip lands exactly
                // on size.height. For example, height 100 and notch 10 gives a body down to 90.
                val rect = Rect(Offset(0f, 0f), Offset(size.width, size.height - notchSize.element))
                val radius = CornerRadius(cornerRadius.element, cornerRadius.element)
                path.addRoundRect(
                    RoundRect(rect.left, rect.top, rect.right, rect.bottom, radius, radius, radius, radius)
                )
                // Notch pointing down from the bottom edge
                path.moveTo(width.element + padding, size.height - notchSize.element)
                // The tip sits at the notch's horizontal midpoint. For example, width 20 and
                // padding 16 puts the tip at x = 26, between 36 and 16.
                path.lineTo(width.element / 2 + padding, size.height)
                // The path is left open here, so the notch only reads as a triangle when the
                // caller fills the shape.
                path.lineTo(padding, size.height - notchSize.element)
            }
            else -> {
                // This mirrors variant 0: the body starts notchSize down from the top, leaving
                // that strip for the upward notch.
                val rect = Rect(Offset(0f, notchSize.element + 0f), Offset(size.width, size.height))
                val radius = CornerRadius(cornerRadius.element, cornerRadius.element)
                path.addRoundRect(
                    RoundRect(rect.left, rect.top, rect.right, rect.bottom, radius, radius, radius, radius)
                )
                // Notch pointing up from the top edge
                path.moveTo(width.element + padding, notchSize.element + 0f)
                path.lineTo(width.element / 2 + padding, 0f)
                path.lineTo(padding, 0f + notchSize.element)
            }
        }
    }
}
