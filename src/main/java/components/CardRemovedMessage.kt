/*
 * Shows a "card removed" notice at the bottom of the screen while the shared boolean is true. A
 * three-second effect then clears that boolean, and the next composition draws nothing.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.app.tgtg.R
import kotlinx.coroutines.delay

/** The "card removed" message at the bottom of the screen while [visible] is set; it hides itself after a few seconds. */
@Composable
fun CardRemovedMessage(visible: MutableState<Boolean>) {
    // Returning early when the notice is hidden takes the effect out of composition, so a pending
    // timer is cancelled once the state is cleared elsewhere.
    if (!visible.value) return
    // The effect is keyed on the state object, not its value, so one notice runs one timer;
    // showing it again after it hid starts a fresh three seconds.
    LaunchedEffect(visible) {
        delay(SHOW_MS)
        visible.value = false
    }
    // zIndex(1f) draws the box above its siblings in the same parent, and the bottom-centre
    // alignment puts the message 16 dp above the bottom edge.
    Box(Modifier.fillMaxSize().zIndex(1f).padding(16.dp), contentAlignment = Alignment.BottomCenter) {
        Text(
            stringResource(R.string.h3_card_removed),
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.inverseSurface, RoundedCornerShape(8.dp))
                .padding(16.dp),
            color = MaterialTheme.colorScheme.inverseOnSurface,
        )
    }
}

/**
 * 3000 ms, which is the three seconds the notice stays up.
 */
private const val SHOW_MS = 3000L
