package demographics

import app.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends [answer] to the survey question [question] (a DemographicsScreens question or name) through [viewModel]. */
class AnswerSubmission(
    @JvmField val viewModel: OnboardingViewModel,
    @JvmField val question: String?,
    @JvmField val answer: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Matches by question text or enum name; with no match, nothing is sent.
        val screen = com.app.tgtg.model.remote.DemographicsScreens.entries.firstOrNull { it.question == question || it.name == question } ?: return
        viewModel.answer(screen, answer.orEmpty())
    }
}
