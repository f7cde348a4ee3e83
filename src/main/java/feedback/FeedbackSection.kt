/*
 * Shows a feedback heading and a log-out button in a padded column; pressing the button calls the
 * profile view model's logOut.
 */
package feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.settings.ProfileViewModel
import com.app.tgtg.R
import theme.AppTypography

/** The charity profile: a word on feedback, and logging out. */
@Composable
fun FeedbackSection(modifier: Modifier, vm: ProfileViewModel) {
    // The 16dp padding comes after the caller's modifier, so it sits inside any size or background
    // the caller sets.
    Column(modifier.padding(16.dp)) {
        Text(stringResource(R.string.i14_feedback), style = AppTypography.storeName)
        TextButton(onClick = { vm.logOut() }) { Text(stringResource(R.string.i14_log_out)) }
    }
}
