/*
 * Draws a padded column with the title and one button for each reason, in the order of the list
 * and labelled from its string resource. The reason equal to the selected one gets a filled button
 * and the others get outlined ones; a tap only reports its reason through the callback, so the
 * filled button moves only when the caller passes the new selection back in.
 */
package reasonpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import reasons.RatingReason

/** Picks one of [options] as the reason of a rating; the picked one is filled. */
@Composable
fun ReasonQuestion(title: String, options: List<RatingReason>, selected: RatingReason?, onPick: (RatingReason) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(16.dp)) {
        Text(title)
        options.forEach { reason ->
            val label = stringResource(reason.labelRes)
            // A null selection matches no reason, so every button is then outlined.
            if (reason == selected) Button(onClick = { onPick(reason) }) { Text(label) } else OutlinedButton(onClick = { onPick(reason) }) { Text(label) }
        }
    }
}
