/*
 * Restart blocks for two screen composables. Each block holds the arguments of the original call
 * plus its changed flags. When invoked with a composer, it calls the matching ScreenHelpers
 * function again with those same arguments. The tag field is kept on each block, but invoke does
 * not read it.
 */
package overlay

import app.ui.helpers.ScreenHelpers
import runtime.ComposeUtils
import runtime.Composer

/** Restart block of the icon-text button. */
class IconTextButtonRestart(
    @JvmField val text: Int,
    @JvmField val onClick: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The int passed to invoke is not used. Instead, the stored changed value, with bit 0 set,
        // goes through ComposeUtils.updateChangedFlags.
        ScreenHelpers.iconTextButton(text, onClick, composer, ComposeUtils.updateChangedFlags(changed or 1))
    }
}

/** Restart block of the map overlay. */
class MapOverlayRestart(
    @JvmField val viewModel: mapoverlay.MapOverlayViewModel,
    @JvmField val changed: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Same pattern as the icon-text button: only the view model and the stored flags, with bit
        // 0 set, are passed on.
        ScreenHelpers.mapOverlay(viewModel, composer, ComposeUtils.updateChangedFlags(changed or 1))
    }
}
