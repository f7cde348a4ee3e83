/*
 * Draws the help centre's topic screen. TopicView hands drawing to ComposeLambda kind 21, built
 * with the enclosing TopicFragment. TopicPage lists viewModel.topics instead, a row and divider
 * each. A tap opens that category in the shared view model and then asks HelpCenterActivity to
 * push the questions fragment, which reads the category back from the same view model.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.lambdas.ComposeLambda
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consumer.ConsumerViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import runtime.ComposeBridge
import theme.AppColors
import theme.AppTypography

/** The help centre's topic screen: the compiled page (ComposeLambda kind 21) of the topic fragment it is drawn in. */
@Composable
fun TopicView(viewModel: ConsumerViewModel) =
    ComposeBridge.composable(ComposeLambda(21, LocalView.current.findFragment<TopicFragment>()) as Function2<Composer, Int, Unit>)()

/** The help centre's topic page: a row for each category; tapping one opens its questions. */
@Composable
fun TopicPage(viewModel: ConsumerViewModel) {
    // This is a soft cast. Outside HelpCenterActivity, a tap still opens the category in the view
    // model, but no questions screen is pushed.
    val host = LocalContext.current as? HelpCenterActivity
    Column(Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState())) {
        viewModel.topics.forEach { category ->
            Text(
                stringResource(category.titleRes),
                Modifier.fillMaxWidth().clickable {
                    // The category is set before the questions fragment is shown, so QuestionPage
                    // finds it in the state on its first draw instead of returning empty.
                    viewModel.openCategory(category)
                    host?.showQuestions()
                }.padding(16.dp),
                style = AppTypography.SectionTitle,
            )
            HorizontalDivider()
        }
    }
}
