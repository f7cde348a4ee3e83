/*
 * Draws the positive-feedback question as a stateless form: one filter chip per PositiveFeedback
 * constant, in declaration order, then a full-width text field. The selection and the text belong
 * to the caller, which passes them in and updates them from onToggle and onDescriptionChange.
 */
package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/** What the user liked: a chip per [PositiveFeedback] that [onToggle]s it, and a free text. */
@Composable
fun PositiveFeedbackQuestion(
    selected: Collection<PositiveFeedback>,
    description: String,
    onToggle: (PositiveFeedback) -> Unit,
    onDescriptionChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(16.dp)) {
        Text(stringResource(R.string.rating_positive_feedback_title))
        // A chip shows as selected only while its constant is in selected; a tap just reports the
        // constant, so the chip changes only after the caller updates selected.
        PositiveFeedback.entries.forEach { feedback ->
            FilterChip(
                selected = feedback in selected,
                onClick = { onToggle(feedback) },
                label = { Text(stringResource(feedback.labelRes)) },
            )
        }
        // The field always shows description, so typed text appears only once the caller passes
        // the new value back in.
        OutlinedTextField(
            value = description,
            onValueChange = onDescriptionChange,
            label = { Text(stringResource(R.string.rating_description_hint)) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
