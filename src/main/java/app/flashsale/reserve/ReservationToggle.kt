package app.flashsale.reserve

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.helpers.ScreenHelpers

/** The flash sale's reserve button, the compiled choice button; it reserves only while the sale runs ([isBannerExpanded]). */
@Composable
fun ReservationToggle(modifier: Modifier, isBannerExpanded: Boolean, onReserve: () -> Unit) =
    ScreenHelpers.choiceButton(modifier, isBannerExpanded, onReserve, currentComposer, 0, 0)
