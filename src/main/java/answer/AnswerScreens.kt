package answer

import androidx.compose.runtime.Composer
import app.consumer.ConsumerViewModel
import com.app.tgtg.activities.helpdesk.ui.question.QuestionPage
import runtime.ComposeBridge

/** The help centre's answers screen as compiled screens call it: the open category's answers ([QuestionPage] opens them). */
object AnswerScreens {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun answerScreen(viewModel: ConsumerViewModel, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -2008187541) { QuestionPage(viewModel) }
}
