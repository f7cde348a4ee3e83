package demographics

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.findNavController
import app.onboarding.OnboardingViewModel as DemographicsViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.DemographicsScreens
import theme.ThemeColors

/**
 * One question of the demographics survey: its title and [input], Continue (enabled once there is
 * an [answer]) sends the answer and calls [onAnswered] (the survey's pager turns the page, or after the last
 * question moves on to the thanks), Skip calls [onSkipped], or on the last question moves on to the thanks.
 */
@Composable
fun DemographicsQuestion(
    screen: DemographicsScreens,
    titleRes: Int,
    answer: String?,
    onAnswered: () -> Unit,
    onSkipped: () -> Unit,
    input: @Composable () -> Unit,
) {
    // The activity's view model, the one the survey's fragments share.
    val viewModel: DemographicsViewModel = viewModel(LocalContext.current as ComponentActivity)
    // Captured here for Skip's navigation, which needs a view inside the nav host.
    val view = LocalView.current
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.fillMaxSize().padding(top = 64.dp, start = 16.dp, end = 16.dp),
    ) {
        Text(stringResource(titleRes), color = ThemeColors.primary)
        input()
        // Enabled only when the answer has a non-whitespace character. The answer is sent before
        // onAnswered, so the page moves after it is recorded.
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = !answer.isNullOrBlank(),
            onClick = {
                viewModel.answer(screen, answer.orEmpty())
                onAnswered()
            },
        ) { Text(stringResource(R.string.demographics_continue)) }
        // Skip sends no answer.
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = { skipQuestion(viewModel, view, screen, onSkipped) }) {
            Text(stringResource(R.string.demographics_skip))
        }
    }
}

/** Skips [screen]: on the survey's last question the survey moves on to its thanks, on another [onSkipped] runs. */
fun skipQuestion(viewModel: DemographicsViewModel, view: View, screen: DemographicsScreens, onSkipped: () -> Unit) {
    // Compared with the view model's last screen; an empty list never matches, so onSkipped runs.
    if (viewModel.screens.lastOrNull() == screen) {
        // findNavController throws IllegalStateException if the view is not inside a navigation
        // host.
        view.findNavController().navigate(R.id.action_demographics_questions_to_thanks)
    } else {
        onSkipped()
    }
}
