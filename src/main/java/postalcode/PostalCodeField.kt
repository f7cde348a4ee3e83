/*
 * Renders the survey's postal code question as a text field inside DemographicsQuestion. The typed
 * text is kept in saveable state, and the trimmed text is handed to the question as its answer.
 */
package postalcode

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.DemographicsScreens
import demographics.DemographicsQuestion

/** The survey's postal code question: the code as typed, without surrounding spaces. */
@Composable
fun PostalCodeField(onAnswered: () -> Unit, onSkipped: () -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes; it starts empty.
    var code by rememberSaveable { mutableStateOf("") }
    // The answer is trimmed, so " 1234 " is sent as "1234", while the field itself still shows the
    // spaces.
    DemographicsQuestion(DemographicsScreens.POSTAL_CODE_SCREEN, R.string.demographics_postal_code_title, code.trim(), onAnswered, onSkipped) {
        // Each keystroke replaces code, which recomposes this function and recomputes the trimmed
        // answer.
        OutlinedTextField(value = code, onValueChange = { code = it }, placeholder = { Text(stringResource(R.string.demographics_postal_code_hint)) })
    }
}
