/*
 * Shows a yes/no question as a title over two buttons, each styled by whether it matches the
 * current answer.
 */
package answers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/** A yes/no question: the given answer is shown filled, the other outlined. */
@Composable
fun BooleanQuestion(title: String, answer: Boolean?, onYes: () -> Unit, onNo: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(16.dp)) {
        Text(title)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The nullable answer is compared with == true and == false, so a null answer leaves
            // both buttons outlined.
            AnswerButton(stringResource(R.string.rating_yes), answer == true, onYes)
            AnswerButton(stringResource(R.string.rating_no), answer == false, onNo)
        }
    }
}

@Composable
private fun AnswerButton(label: String, chosen: Boolean, onClick: () -> Unit) {
    // Both branches wire the same onClick, so tapping the already chosen answer still calls its
    // callback.
    if (chosen) Button(onClick = onClick) { Text(label) } else OutlinedButton(onClick = onClick) { Text(label) }
}
