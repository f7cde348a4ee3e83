package gender

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.app.tgtg.R
import com.app.tgtg.model.remote.DemographicsScreens
import demographics.ChoiceChips
import demographics.DemographicsQuestion

/** The survey's gender question: one of the choices. */
@Composable
fun GenderPicker(onAnswered: () -> Unit, onSkipped: () -> Unit) {
    var gender by rememberSaveable { mutableStateOf<String?>(null) }
    DemographicsQuestion(DemographicsScreens.GENDER_SCREEN, R.string.demographics_gender_title, gender, onAnswered, onSkipped) {
        ChoiceChips(
            listOf("FEMALE" to R.string.demographics_gender_female, "MALE" to R.string.demographics_gender_male, "OTHER" to R.string.demographics_gender_other),
            listOfNotNull(gender),
        ) { gender = it }
    }
}
