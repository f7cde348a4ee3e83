/*
 * Renders the help centre's answer page from the consumer view model's state. It picks the opened
 * question by index from the state's category and shows its two string resources in a scrolling
 * column.
 */
package answer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consumer.ConsumerViewModel
import runtime.ComposeBridge
import theme.AppColors
import theme.AppTypography

/** The help centre's answer page as compiled screens call it: the opened question over its answer. */
object AnswerScreens {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun answerScreen(viewModel: ConsumerViewModel, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -2008187541) {
            // With no state yet, nothing is drawn.
            val state = viewModel.state ?: return@call
            // An unset index becomes -1, which getOrNull turns into null like any out-of-range
            // index, so nothing is drawn then either.
            val (question, answer) = state.category.questions.getOrNull(state.question ?: -1) ?: return@call
            // The scroll modifier comes before the padding, so the 16 dp inset scrolls with the
            // text.
            Column(Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text(stringResource(question), style = AppTypography.SectionTitle)
                Text(stringResource(answer), Modifier.padding(top = 16.dp), color = AppColors.Text)
            }
        }
}
