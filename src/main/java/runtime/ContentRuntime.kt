package runtime

import kotlinx.coroutines.launch

/**
 * The rating pager's "next" action ([tag] 6): clears focus and scrolls [pagerState] to the page after the current one.
 */
class RuntimeLambda(
    @JvmField val focusManager: androidx.compose.ui.focus.FocusManager,
    @JvmField val scope: kotlinx.coroutines.CoroutineScope,
    @JvmField val fragment: com.app.tgtg.activities.rating.questions.RatingQuestionsFragment,
    @JvmField val pagerState: androidx.compose.foundation.pager.PagerState,
    @JvmField val tag: Int,
) : () -> Unit {
    /**
     * Focus is cleared without force before the pager moves. The scroll is launched in scope
     * because animateScrollToPage suspends.
     */
    override fun invoke() {
        focusManager.clearFocus(false)
        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
    }
}
