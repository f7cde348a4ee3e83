package question

import androidx.compose.runtime.Composer
import app.consumer.ConsumerViewModel
import com.app.tgtg.activities.helpdesk.ui.question.QuestionPage
import runtime.ComposeBridge

/** The help centre's questions screen as compiled screens call it (the fuller [QuestionPage]). */
object QuestionScreens {
    /**
     * The fixed key gives the page its own group; changed is ignored, so the page never skips.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun questionScreen(viewModel: ConsumerViewModel, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, 1563411409) { QuestionPage(viewModel) }
}
