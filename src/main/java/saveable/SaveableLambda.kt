package saveable

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The rating pager's submit ([tag] 1): clears focus and submits the rating through [fragment]; [withFoodNotFresh]
 * is what the fragment's submit takes, [submitted] marks it sent.
 */
class SaveableLambda(
    @JvmField val focusManager: FocusManager,
    @JvmField val scope: CoroutineScope,
    @JvmField val fragment: RatingQuestionsFragment,
    @JvmField val pagerState: PagerState,
    @JvmField val submitted: MutableState<Any?>,
    @JvmField val withFoodNotFresh: MutableState<Any?>,
    @JvmField val tag: Int,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(false)
        submitted.value = true
        fragment.submitRating(withFoodNotFresh.value == true)
    }
}
