/*
 * Shows a centred progress spinner with the processing message's text below it, spaced 16 dp apart
 * inside 32 dp of padding.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.ProcessingMessage
import app.checkout.ProcessingType

/** A spinner with the message, while the [type] of work runs. */
@Composable
fun PaymentLoadingScreen(type: ProcessingType, message: ProcessingMessage) {
    Column(
        Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        // The message supplies a string resource id, so the text is resolved for the device's
        // language on each composition.
        Text(stringResource(message.text))
    }
}
