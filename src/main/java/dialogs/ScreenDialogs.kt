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

/** Popup with compiled content. */
object Popups {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun popup(
        positionProvider: PopupPositionProvider, onDismissRequest: Function0<*>?, properties: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, -1508183127) {
        Popup(positionProvider, { onDismissRequest?.invoke() }, content = ComposeBridge.composable(content as Function2<Composer, Int, Unit>))
    }
}
