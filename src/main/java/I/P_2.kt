package I

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composer
import runtime.ComposeBridge

/** The pager's state under its compiled name. */
object P_2 {
    /** rememberPagerState(pageCount = [pageCount]) from the first page. */
    @JvmStatic
    fun a(pageCount: () -> Int, composer: Composer): PagerState =
        ComposeBridge.value(composer, 1210611519) { rememberPagerState(pageCount = pageCount) }
}
