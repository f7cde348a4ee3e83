package payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppTypography

/** Where a payment comes back to (the post-purchase deep link): the purchase is done; [onPurchaseComplete] goes on. */
@Composable
fun PaymentCallback(onPurchaseComplete: () -> Unit) {
    // This function shares its name with the PaymentCallback interface of this package. Kotlin
    // tells them apart by use.
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.i14_purchase_complete), style = AppTypography.storeName)
        // Nothing moves on until the button is tapped.
        Button(onClick = onPurchaseComplete) { Text(stringResource(R.string.h6_continue)) }
    }
}
