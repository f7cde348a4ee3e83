/*
 * Keeps a choice button's arguments so the button can be drawn again; each invoke calls
 * ScreenHelpers.choiceButton with them.
 */
package choice

import app.ui.helpers.ScreenHelpers
import runtime.ComposeUtils
import runtime.Composer
import androidx.compose.ui.Modifier

/** Restart block of the choice button. */
class ChoiceButtonRestart(
    @JvmField val modifier: Modifier?,
    @JvmField val choice: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The stored changed flags get their lowest bit set before passing through
        // ComposeUtils.updateChangedFlags.
        ScreenHelpers.choiceButton(modifier, choice, onClick, composer, ComposeUtils.updateChangedFlags(changed or 1), default)
    }
}
