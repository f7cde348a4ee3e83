package ratingui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import runtime.ComposeBridge
import kotlin.coroutines.Continuation

/** On a new order to rate, the pager goes back to its first question. */
class OrderChangedEffect(
    @JvmField val fragment: RatingQuestionsFragment,
    @JvmField val pagerState: PagerState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // scrollToPage jumps without animation, so the first question shows at once for the new
        // order.
        pagerState.scrollToPage(0)
    }
}

/** On a page change, the focus held by the previous question's field is let go (a page without a field holds none). */
class PageChangedEffect(
    @JvmField val fragment: RatingQuestionsFragment,
    @JvmField val pagerState: PagerState,
    @JvmField val focusTarget: FocusRequester,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // freeFocus throws when the requester is attached to no field, so a page without a field
        // is not an error.
        runCatching { focusTarget.freeFocus() }
    }
}

/**
 * The rating pager's content (a compiled composable lambda): one question a page, each the fragment's own question
 * ([RatingQuestionsFragment.QuestionContent]), Next ([next]) moving on; the last page's Submit sends the rating.
 */
class RatingContentLambda(
    @JvmField val constraintScope: constraint.ConstraintScope,
    @JvmField val onHelpersChanged: Function0<*>,
    @JvmField val order: Order,
    @JvmField val fragment: RatingQuestionsFragment,
    @JvmField val pagerState: PagerState,
    @JvmField val next: () -> Unit,
    @JvmField val size: Int,
    @JvmField val submit: () -> Unit,
    @JvmField val keyboardVisible: MutableState<Any?>,
    @JvmField val withFoodNotFresh: MutableState<Any?>,
    @JvmField val submitted: MutableState<Any?>,
    @JvmField val focusTarget: FocusRequester,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The fixed key gives the pager's content its own group; changed is ignored.
        ComposeBridge.call(composer as Composer, -819894182) {
            Column(Modifier.fillMaxWidth()) {
                // User swipes are off, so pages change only through next or submit.
                HorizontalPager(pagerState, Modifier.fillMaxWidth(), userScrollEnabled = false) { page ->
                    fragment.QuestionContent(page, Modifier.focusRequester(focusTarget), next)
                }
                // With size 4, pages 0 to 2 show Next and page 3 shows Submit.
                if (pagerState.currentPage < size - 1) {
                    TextButton(next) { Text(stringResource(R.string.rating_next)) }
                } else if (submitted.value != true) {
                    TextButton(submit) { Text(stringResource(R.string.rating_submit)) }
                }
            }
        }
        // The lambda returns Unit as its compiled Function2 result.
        return Unit
    }
}
