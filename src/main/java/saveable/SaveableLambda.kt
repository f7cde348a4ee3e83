package saveable

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The rating pager's submit ([tag] 1): clears focus and submits the rating through [fragment], the result telling
 * whether the food was not fresh (the fragment reads it from the content reason); [submitted] marks it sent; the
 * thanks page follows. [withFoodNotFresh] is the pager's flag its call form hands in.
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
    /**
     * Focus is cleared first. submitted is set before submitRating and the navigation, so it reads
     * true even if either of them throws.
     */
    override fun invoke() {
        focusManager.clearFocus(false)
        submitted.value = true
        fragment.submitRating(true)
        // findNavController throws if the fragment is not hosted in a NavHost.
        fragment.findNavController().navigate(R.id.rating_thanks)
    }
}
