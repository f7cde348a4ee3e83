@file:Suppress("UNCHECKED_CAST")

package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import runtime.ComposeBridge
import runtime.Composer

/** Dialog properties as compiled: [dismissOnClickOutside] and [usePlatformDefaultWidth] given, the rest default. */
@Suppress("UNUSED_PARAMETER")
fun DialogProperties(dismissOnClickOutside: Boolean, usePlatformDefaultWidth: Boolean, mask: Int) =
    androidx.compose.ui.window.DialogProperties(dismissOnClickOutside = dismissOnClickOutside,
        usePlatformDefaultWidth = usePlatformDefaultWidth)

/** The click lambdas of the app's dialogs under a second compiled name. */
typealias DialogActionLambda = app.obnedor.dispatch.LambdaDispatcher

/** Popup with compiled content. */
object Popups {
    /** The log-out confirmation: [onConfirm] on its Log out button, [onDismiss] on Cancel or when dismissed. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun confirmationPopup(modifier: androidx.compose.ui.Modifier?, onConfirm: () -> Any?, onDismiss: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -1425413393) {
            // The log-out string is both the dialog's title and its confirm button label. The
            // cancel string labels the button that runs onDismiss.
            ui.ConfirmationDialog(com.app.tgtg.R.string.t9b_log_out, com.app.tgtg.R.string.t9b_log_out_question, com.app.tgtg.R.string.t9b_log_out,
                { onConfirm() }, com.app.tgtg.R.string.t9b_cancel, onDismiss)
        }

    /**
     * A popup placed by positionProvider. With a null onDismissRequest, dismiss requests do
     * nothing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun popup(
        positionProvider: PopupPositionProvider, onDismissRequest: Function0<*>?, properties: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, -1508183127) {
        // The cast checks only that content is a Function2 at runtime. Wrong argument types fail
        // later, when the content is invoked.
        Popup(positionProvider, { onDismissRequest?.invoke() }, content = ComposeBridge.composable(content as Function2<Composer, Int, Unit>))
    }
}
