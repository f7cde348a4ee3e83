/*
 * Asks the survey's gender question through the shared compiled selector. A picked gender is
 * stored by its enum name under GENDER_SCREEN before onAnswered runs; only the "SKIP" event goes
 * to skipQuestion, with the current view, and any other event is ignored.
 */
package gender

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.onboarding.OnboardingViewModel as DemographicsViewModel
import app.ui.helpers.ScreenHelpers
import com.app.tgtg.model.remote.DemographicsScreens
import demographics.skipQuestion

/** The survey's gender question: the compiled gender selector, a button per gender answering it, and Skip. */
@Composable
fun GenderPicker(onAnswered: () -> Unit, onSkipped: () -> Unit) {
    // The cast assumes the composition sits in a ComponentActivity; any other context throws
    // ClassCastException.
    val viewModel: DemographicsViewModel = viewModel(LocalContext.current as ComponentActivity)
    val view = LocalView.current
    ScreenHelpers.genderSelector(
        { gender ->
            viewModel.answer(DemographicsScreens.GENDER_SCREEN, gender.name)
            onAnswered()
        },
        { event -> if (event == "SKIP") skipQuestion(viewModel, view, DemographicsScreens.GENDER_SCREEN, onSkipped) },
        currentComposer, 0,
    )
}
