/*
 * Draws the checkout sheet's error page in Compose from the fragment's view model, routing both
 * buttons through CheckoutAction objects built with the fragment and a kind number; the scope and
 * back stack entry are not read.
 */
package app.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.app.tgtg.R

/** The "errorView" route: the error, a retry that goes back to checkout, and a close that dismisses. */
class DismissHandler(private val fragment: PaymentSheetFragment) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Collecting the error as state makes this page recompose whenever the view model's error
        // changes.
        val error = fragment.viewModel.error.collectAsState().value
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.checkout_error_title), style = MaterialTheme.typography.titleLarge)
            // A null error, or one whose message is empty or blank, shows the title alone.
            error?.message?.takeIf { it.isNotBlank() }?.let { Text(it) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The action object itself is the onClick handler, called with no arguments.
                TextButton(onClick = CheckoutAction(fragment, 1)) { Text(stringResource(R.string.checkout_close)) }
                // Retry runs two actions in sequence, kind 5 and then kind 0.
                Button(onClick = {
                    CheckoutAction(fragment, 5)()
                    CheckoutAction(fragment, 0)()
                }) { Text(stringResource(R.string.checkout_retry)) }
            }
        }
    }
}
