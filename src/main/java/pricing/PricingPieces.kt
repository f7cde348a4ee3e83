/*
 * Holds the pieces behind the price dropdown and price breakdown. A popup position provider puts
 * the menu below its anchor, or flips it above when it would not fit. Two restart blocks call
 * ScreenHelpers' dropdownPopup and priceBreakdown again with their stored arguments and changed
 * flags, with bit 0 set.
 */
package pricing

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import app.ui.helpers.ScreenHelpers
import com.app.tgtg.model.remote.payment.PriceSpecification
import runtime.ComposeUtils
import runtime.Composer
import runtime.E_2

/**
 * Places the dropdown [offsetY] px below its anchor, or above it when the menu ([menuHeight] px) would not fit
 * below; its start stays at the anchor's start.
 */
class DropdownPositionProvider(
    @JvmField val coordinates: LayoutCoordinates,
    @JvmField val menuHeight: FloatState,
    @JvmField val offsetY: E_2
) : PopupPositionProvider {
    /**
     * layoutDirection is ignored, so the popup's x is always the anchor's left edge.
     */
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val below = anchorBounds.bottom + offsetY.b
        // Takes the larger of the stored menu height (truncated, so 300.7f becomes 300) and the
        // popup's reported height. This way the stored value still decides before the content has
        // been measured.
        val height = maxOf(menuHeight.floatValue.toInt(), popupContentSize.height)
        // Example: window height 1000, anchor top 760 and bottom 800, offsetY.b 8, height 300.
        // Then below = 808, and 808 + 300 = 1108 exceeds 1000, so the menu flips to y = 760 − 8 −
        // 300 = 452.
        val y = if (below + height <= windowSize.height) below else anchorBounds.top - offsetY.b - height
        // y is clamped at 0, so a flipped menu taller than the space above starts at the window
        // top and may cover the anchor.
        return IntOffset(anchorBounds.left, maxOf(0, y))
    }
}

/** Restart block of the dropdown popup. */
class DropdownRestart(
    @JvmField val show: MutableState<Boolean>,
    @JvmField val coordinates: LayoutCoordinates,
    @JvmField val onDismissReq: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Passes the same show state, coordinates and dismiss callback again, with bit 0 of
        // changed set.
        ScreenHelpers.dropdownPopup(show, coordinates, onDismissReq, composer, ComposeUtils.updateChangedFlags(changed or 1))
    }
}

/** Restart block of the price breakdown. */
class PriceBreakdownRestart(
    @JvmField val specification: PriceSpecification?,
    @JvmField val changed: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // A null specification is passed through unchanged, with bit 0 of changed set.
        ScreenHelpers.priceBreakdown(specification, composer, ComposeUtils.updateChangedFlags(changed or 1))
    }
}
