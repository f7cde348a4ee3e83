/*
 * Shows a modal bottom sheet that lists payment methods and turns a tap into a selection. The
 * saved and other lists are concatenated, so indices below savedMethods.size are saved methods. A
 * divider is drawn at the first index of the others, but only when at least one saved method comes
 * before it. Each row's text comes from label(): a card identifier for an adyenSavedPaymentMethod
 * that has one, else the payment type's name, else the provider, else an empty string.
 */
package payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import main.UiState

/** The payment methods to choose from: saved cards first, then the others; a choice goes to [onSelect]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentOptionsSheet(
    sheetState: SheetState,
    savedMethods: List<PaymentMethods>,
    otherMethods: List<PaymentMethods>,
    onSelect: (PaymentMethods) -> Unit,
    onDismiss: () -> Unit,
    uiState: UiState
) {
    // Treats uiState.bottomInset as pixels and converts it to dp with the current density so it
    // can be added to padding; for example, 48 px at density 2 becomes 24.dp.
    val bottomInset = with(LocalDensity.current) { uiState.bottomInset.toDp() }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // The bottom padding is the inset plus 16.dp, so the last row stays clear of the inset
        // area.
        Column(Modifier.fillMaxWidth().padding(bottom = bottomInset + 16.dp)) {
            Text(
                stringResource(R.string.checkout_payment_options_title),
                Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            (savedMethods + otherMethods).forEachIndexed { index, method ->
                if (index == savedMethods.size && index > 0) HorizontalDivider()
                // With 2 saved and 3 other methods, indices 0–1 are saved and the divider goes
                // before index 2. With no saved methods, index 0 equals size 0 but fails index >
                // 0, so no divider appears. clickable comes before padding, so the padded area is
                // also part of the tap target.
                Text(
                    method.label(),
                    Modifier.fillMaxWidth().clickable { onSelect(method) }.padding(16.dp)
                )
            }
        }
    }
}

/** A saved card by its identifier, any other method by its type. */
fun PaymentMethods.label(): String =
    if (providerType == "adyenSavedPaymentMethod" && cardIdentifier != null) cardIdentifier
    else paymentType?.name ?: paymentProvider.orEmpty()
