/*
 * Draws a rating question: a title, then one button per step. Steps up to the current rating are
 * filled buttons and the rest are outlined. Every button reports its own step number through
 * onRate.
 */
package ratingscale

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
import ratingquestions.RatingScale

/** A rating from 1 to the scale's steps: the steps up to the given rating are filled. */
@Composable
fun RatingQuestion(scale: RatingScale, rating: Int?, onRate: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(16.dp)) {
        Text(stringResource(scale.titleRes))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The range starts at 1 and includes steps, so a scale of 5 gives buttons 1 to 5; a
            // scale below 1 gives none.
            for (step in 1..scale.steps) {
                // Rating 3 fills steps 1–3 and outlines 4–5; a null rating outlines every step.
                if (rating != null && step <= rating) {
                    // onRate receives the step itself, so tapping the current rating sends the
                    // same value again rather than clearing it.
                    Button(onClick = { onRate(step) }) { Text(step.toString()) }
                } else {
                    OutlinedButton(onClick = { onRate(step) }) { Text(step.toString()) }
                }
            }
        }
    }
}
