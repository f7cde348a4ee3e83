package answer

import androidx.compose.runtime.Composer
import app.consumer.ConsumerViewModel
import com.app.tgtg.activities.helpdesk.ui.question.QuestionView
import runtime.ComposeBridge

/** The help centre's answers screen as compiled screens call it: the open category's answers ([QuestionView] opens them). */
object AnswerScreens {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun answerScreen(viewModel: ConsumerViewModel, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -2008187541) { QuestionView(viewModel) }
}
