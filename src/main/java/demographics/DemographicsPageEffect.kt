package demographics

import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.DemographicsScreens
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the questions pager settles on [screen]: the questions before it are done, so the saved list of
 * questions still to ask starts at it (a later visit resumes there).
 */
class DemographicsPageEffect(
    private val fragment: DemographicsQuestionsFragment,
    private val screen: DemographicsScreens,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel()
        // Keeps screen and everything after it, e.g. [A, B, C] at B saves [B, C]. If screen is not
        // in the list, an empty list is saved.
        viewModel.repository.getState().setDemographicScreens(viewModel.screens.dropWhile { it != screen })
    }
}
