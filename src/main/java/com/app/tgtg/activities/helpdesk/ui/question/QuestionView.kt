/*
 * Draws the help centre's questions screen in two ways. QuestionView hands drawing to
 * ComposeLambda kind 20, built with the QuestionFragment whose view it sits in. QuestionPage draws
 * the list itself from the shared ConsumerViewModel. The topic page or HelpCenterActivity's extras
 * open a category in that view model first. QuestionPage reads it back, and a tap records the
 * question's index before the activity pushes the answer fragment.
 */
package com.app.tgtg.activities.helpdesk.ui.question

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.lambdas.ComposeLambda
import app.consumer.ConsumerViewModel
import app.consumer.HelpCategory
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import runtime.ComposeBridge
import theme.AppColors
import theme.AppTypography

/** The help centre's questions screen: the compiled page (ComposeLambda kind 20) of the question fragment it is drawn in. */
@Composable
fun QuestionView(viewModel: ConsumerViewModel) =
    ComposeBridge.composable(ComposeLambda(20, LocalView.current.findFragment<QuestionFragment>()) as Function2<Composer, Int, Unit>)()

/** The help centre's questions page: the open category's questions; tapping one opens its answer page. */
@Composable
fun QuestionPage(viewModel: ConsumerViewModel) {
    // With no category opened in the state, the page returns before drawing anything, so it stays
    // empty.
    val category = viewModel.state?.category ?: return
    // The context is read once during composition, because the click lambdas below cannot read it.
    // The hard cast in the question rows requires the page to run inside HelpCenterActivity and
    // throws anywhere else.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState())) {
        // Each entry is destructured. Its first component is a string resource for the question
        // and its second is unused here. The index is what openQuestion receives.
        category.questions.forEachIndexed { index, (question, _) ->
            Text(
                stringResource(question),
                Modifier.fillMaxWidth().clickable {
                    // The index is stored before the answer fragment is pushed, so the answer page
                    // finds its question already open. For example, tapping the third row opens
                    // index 2.
                    viewModel.openQuestion(index)
                    (context as HelpCenterActivity).showAnswer()
                }.padding(16.dp),
                style = AppTypography.SectionTitle,
            )
            HorizontalDivider()
        }
        if (category == HelpCategory.ORDER_HELP) {
            // Order help ends in contact us, about the order asked about if any.
            Text(
                stringResource(R.string.s9_contact_us),
                Modifier.fillMaxWidth().clickable {
                    // With no order in the state, the orderId extra is put with a null value, and
                    // reading it back yields null.
                    context.startActivity(Intent(context, ContactUsActivity::class.java).putExtra("orderId", viewModel.state?.order?.orderId))
                }.padding(16.dp),
                style = AppTypography.SectionTitle,
            )
        }
    }
}
