/*
 * The food preferences question shows toggleable chips. The chosen keys are kept as a saveable
 * list and passed to DemographicsQuestion as one comma-joined string.
 */
package preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.app.tgtg.R
import com.app.tgtg.model.remote.DemographicsScreens
import demographics.ChoiceChips
import demographics.DemographicsQuestion

/** The survey's food preferences question: any of the choices, sent comma-separated. */
@Composable
fun DietaryPreferencesSection(onAnswered: () -> Unit, onSkipped: () -> Unit) {
    // Holds keys in the order they were tapped, not the order of the chips; it starts with nothing
    // chosen.
    var chosen by rememberSaveable { mutableStateOf(listOf<String>()) }
    // Tapping VEGAN and then VEGETARIAN sends "VEGAN,VEGETARIAN". Tapping VEGAN again afterwards
    // removes it, leaving "VEGETARIAN".
    DemographicsQuestion(DemographicsScreens.FOOD_PREFERENCES_SCREEN, R.string.demographics_food_preferences_title, chosen.joinToString(","), onAnswered, onSkipped) {
        // A tap toggles one key: it is removed if present, otherwise appended. The choices are not
        // exclusive of each other.
        ChoiceChips(
            listOf(
                "VEGETARIAN" to R.string.demographics_food_vegetarian,
                "VEGAN" to R.string.demographics_food_vegan,
                "NO_PREFERENCE" to R.string.demographics_food_no_preference,
            ),
            chosen,
        ) { key -> chosen = if (key in chosen) chosen - key else chosen + key }
    }
}
