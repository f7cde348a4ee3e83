package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * A collapsing toolbar's state: its height (in pixels, within [heightRange]) shrinks as the content
 * under it scrolls by [scrollValue] pixels.
 */
class ToolbarState(private val heightRange: IntRange) {
    /**
     * Not bounded; height clamps it, so scrolling past full collapse keeps the toolbar at its
     * smallest.
     */
    var scrollValue by mutableIntStateOf(0)

    /** The toolbar's height now, from the range's last (expanded) down to its first (collapsed). */
    val height: Float
        get() = (heightRange.last - scrollValue).coerceIn(heightRange.first, heightRange.last).toFloat()

    /** How far the toolbar is collapsed: 0 expanded, 1 collapsed. */
    val progress: Float
        get() {
            // Example: range 56..200 and scroll 72 give height 128 and progress 1 - (128 - 56) /
            // 144 = 0.5.
            val span = heightRange.last - heightRange.first
            // A range of a single height has no span and reports 0, which avoids dividing by zero.
            return if (span <= 0) 0f else 1f - (height - heightRange.first) / span
        }
}

/** A [ToolbarState] kept across recompositions. */
@Composable
fun rememberToolbarState(heightRange: IntRange): ToolbarState = remember(heightRange) { ToolbarState(heightRange) }
