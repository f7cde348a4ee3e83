/*
 * Draws one saved payment method as a row. A text column takes the free width and shows the
 * method's label, its payment type when one is set, and an expired notice. A delete icon at the
 * end reports taps through the callback.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import payment.label
import theme.AppColors

/** One saved payment method: its card, whether it expired, and a remove button calling [onRemoveClick]. */
@Composable
fun PaymentMethodItem(paymentMethod: PaymentMethods, onRemoveClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width the icon button doesn't need, so long
        // labels wrap instead of pushing the button off the row.
        Column(Modifier.weight(1f)) {
            Text(paymentMethod.label(), color = AppColors.Text)
            // A null payment type drops this line, and the type's name is shown as it is rather
            // than from a string resource.
            paymentMethod.paymentType?.let { Text(it.name, color = AppColors.Text) }
            // Only the EXPIRED status adds the error-coloured line; every other status, including
            // none, adds nothing.
            if (paymentMethod.cardStatus == CardStatus.EXPIRED) {
                Text(stringResource(R.string.h3_card_expired), color = AppColors.Error)
            }
        }
        // The row removes nothing itself; the tap only calls onRemoveClick.
        IconButton(onClick = onRemoveClick) {
            Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.h3_remove_card), tint = AppColors.Text)
        }
    }
}
