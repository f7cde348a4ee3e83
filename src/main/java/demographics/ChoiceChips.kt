package demographics

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A chip per choice (its key and label), each [onClick]ed by its key; [selected] keys are marked. */
@Composable
fun ChoiceChips(choices: List<Pair<String, Int>>, selected: Collection<String>, onClick: (String) -> Unit) {
    Column {
        // One chip per choice, in list order; label is a string resource id, selection is by key.
        choices.forEach { (key, label) ->
            FilterChip(selected = key in selected, onClick = { onClick(key) }, label = { Text(stringResource(label)) })
        }
    }
}
