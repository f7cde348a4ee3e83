/*
 * Lays out a padded column holding ICON_INSTANCE, then TEXT_INSTANCE, then a back button whose tap
 * calls onBack.
 */
package info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navgraph.ICON_INSTANCE
import app.navgraph.TEXT_INSTANCE
import com.app.tgtg.R

/** About the charity's items, with a way back ([onBack]). */
@Composable
fun InfoScreen(onBack: () -> Unit) {
    // Padding is 16.dp on every side, and the children stack from top to bottom in the order they
    // are called.
    Column(Modifier.padding(16.dp)) {
        ICON_INSTANCE()
        TEXT_INSTANCE()
        TextButton(onClick = onBack) { Text(stringResource(R.string.h6_back)) }
    }
}
