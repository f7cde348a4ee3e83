package A

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A click by kind: 29 scrolls [pagerState] back one page in [scope] (a pager's "back"). */
class X_2(private val kind: Int, private val scope: CoroutineScope, private val pagerState: PagerState) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Clamped at zero, so "back" on the first page stays there instead of asking for page
            // -1.
            29 -> scope.launch { pagerState.animateScrollToPage((pagerState.currentPage - 1).coerceAtLeast(0)) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
