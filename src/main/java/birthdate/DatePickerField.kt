package birthdate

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
import java.time.LocalDate
import java.time.format.DateTimeParseException

/** The survey's birth date question: an ISO date (yyyy-MM-dd) in the past; anything else can't be sent. */
@Composable
fun DatePickerField(onAnswered: () -> Unit, onSkipped: () -> Unit) {
    // rememberSaveable keeps the typed text when the screen is recreated, such as on rotation, so
    // a partial answer survives.
    var text by rememberSaveable { mutableStateOf("") }
    // The answer handed to the question is null until the text parses as a date before today.
    DemographicsQuestion(DemographicsScreens.DATE_OF_BIRTH_SCREEN, R.string.demographics_birth_date_title, birthDate(text), onAnswered, onSkipped) {
        OutlinedTextField(value = text, onValueChange = { text = it }, placeholder = { Text(stringResource(R.string.demographics_birth_date_hint)) })
    }
}

/** [text] as a birth date to send, or null when it is no date or not in the past. */
fun birthDate(text: String): String? = try {
    // Surrounding spaces are trimmed before parsing. Today's date and any later date give null,
    // and a valid past date comes back in the yyyy-MM-dd form.
    LocalDate.parse(text.trim()).takeIf { it.isBefore(LocalDate.now()) }?.toString()
} catch (e: DateTimeParseException) {
    // Empty or malformed text reads as no answer rather than throwing.
    null
}
