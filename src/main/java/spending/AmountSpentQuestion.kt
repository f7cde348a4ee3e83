package spending

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/** How much else the user spent, typed as a decimal number in [currency]; each edit goes to [onAmountChange]. */
@Composable
fun AmountSpentQuestion(amount: String, currency: String, modifier: Modifier, onAmountChange: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), modifier = modifier.padding(16.dp)) {
        Text(stringResource(R.string.rating_amount_spent_title))
        OutlinedTextField(
            value = amount,
            onValueChange = onAmountChange,
            suffix = { Text(currency) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
    }
}
