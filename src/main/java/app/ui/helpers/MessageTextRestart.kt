/*
 * Runs the message count label again with its stored arguments when the runtime restarts its
 * group.
 */
package app.ui.helpers

import runtime.ComposeUtils
import runtime.Composer
import androidx.compose.ui.Modifier

/** Restart block of the message count label ([ScreenHelpers.messageText]). */
class MessageTextRestart(
    @JvmField val modifier: Modifier?,
    @JvmField val message: Int,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The runtime's int argument is ignored, and the stored flags are passed on with their
        // lowest bit set.
        ScreenHelpers.messageText(modifier, message, composer, ComposeUtils.updateChangedFlags(changed or 1), default)
    }
}
