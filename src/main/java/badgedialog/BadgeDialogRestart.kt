/*
 * A restart block that re-runs showEarnedBadgeDialog with its stored arguments when Compose
 * recomposes that scope.
 */
package badgedialog

import app.ui.helpers.ScreenHelpers
import badgeui.OpenedFrom
import runtime.ComposeUtils
import runtime.Composer
import androidx.compose.ui.Modifier

/** Restart block of the earned-badge sheet. */
class BadgeDialogRestart(
    @JvmField val modifier: Modifier?,
    @JvmField val openedFrom: OpenedFrom,
    @JvmField val earnedDate: String,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onCTAClicked: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The int argument is ignored. The stored changed flags, with the low bit set, go through
     * updateChangedFlags, and default is passed unchanged.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        ScreenHelpers.showEarnedBadgeDialog(modifier, openedFrom, earnedDate, onDismiss, onCTAClicked, composer,
            ComposeUtils.updateChangedFlags(changed or 1), default)
    }
}
