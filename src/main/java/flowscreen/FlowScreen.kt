/*
 * Shows one donation flow step as a column, padded 16 dp, of a filled continue button above a text
 * back button; the navigation itself stays with the caller's two lambdas.
 */
package flowscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.donationflow.DonationFlowViewModel
import com.app.tgtg.R

/** A step of the donation flow: [onNavigate] goes on, [onBack] goes back. */
@Composable
fun FlowScreen(vm: DonationFlowViewModel, onNavigate: () -> Unit, onBack: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Button(onClick = onNavigate) { Text(stringResource(R.string.h6_continue)) }
        // Both labels come from string resources, so they follow the device's language.
        TextButton(onClick = onBack) { Text(stringResource(R.string.h6_back)) }
    }
}
