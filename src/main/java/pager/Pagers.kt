package pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composer
import runtime.ComposeBridge

/** Pager calls under their compiled name. */
object Pagers {
    /** rememberPagerState(pageCount = [pageCount]). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberPagerState(pageCount: Function0<*>, composer: Composer): PagerState =
        ComposeBridge.value(composer, 144687223) { rememberPagerState(pageCount = pageCount as () -> Int) }
}
