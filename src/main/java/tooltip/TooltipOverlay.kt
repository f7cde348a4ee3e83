package tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.helpers.ScreenHelpers

/** The sheet's tooltip: the compiled dropdown popup under [anchor] while [visible] is set; a touch outside calls [onDismiss]. */
@Composable
fun TooltipOverlay(visible: MutableState<Boolean>, anchor: LayoutCoordinates, onDismiss: () -> Unit) =
    ScreenHelpers.dropdownPopup(visible, anchor, onDismiss, currentComposer, 0)
