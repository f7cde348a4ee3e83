/*
 * Draws a full-screen loading layer that blocks the content under it until it leaves composition.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex

/** A dimmed layer with a spinner over the screen, taking the taps while work runs. */
@Composable
fun LoadingOverlay() {
    // zIndex(1f) draws it above siblings placed later in the same parent, and the empty clickable,
    // with no ripple, takes every tap so nothing underneath reacts.
    Box(
        Modifier
            .fillMaxSize()
            .zIndex(1f)
            .background(Color(0x66000000))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is given, so the spinner turns indefinitely, centred by the box.
        CircularProgressIndicator()
    }
}
