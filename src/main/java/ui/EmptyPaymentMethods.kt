/*
 * Lays out the empty state of the saved payment methods screen. It is a centred column with a
 * title in the section-title style above an explanatory text in the app's text colour.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography

/** What the saved payment methods screen shows when the user has none. */
@Composable
fun EmptyPaymentMethods() {
    // The 32 dp padding sits inside the full width, so both texts wrap and centre within it.
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.h3_no_payment_methods_title), style = AppTypography.SectionTitle, textAlign = TextAlign.Center)
        // The 8 dp top padding separates this text from the title.
        Text(
            stringResource(R.string.h3_no_payment_methods_text),
            Modifier.padding(top = 8.dp),
            color = AppColors.Text,
            textAlign = TextAlign.Center,
        )
    }
}
