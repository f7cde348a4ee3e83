package pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A pager's "next" by kind: 1 (the demographics questions) marks the page answered, then scrolls to the next
 * page, or after the last page moves on to the survey's thanks (as the questions screen does); [busy] is set
 * while the scroll runs.
 */
class PageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val answered: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    private val fragment: DemographicsQuestionsFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                // Marked before the scroll or the navigation, so the last page is marked too.
                answered.value = true
                val next = pagerState.currentPage + 1
                // On the last page, next equals pageCount. The survey moves on to its thanks and
                // busy is left alone.
                if (next >= pagerState.pageCount) {
                    fragment.findNavController().navigate(R.id.action_demographics_questions_to_thanks)
                    return
                }
                // Set before the launch, so busy covers the time from the tap until the scroll
                // ends.
                busy.value = true
                scope.launch {
                    try {
                        pagerState.animateScrollToPage(next)
                    } finally {
                        // In finally, so busy also clears when the scroll is cancelled or throws.
                        busy.value = false
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
