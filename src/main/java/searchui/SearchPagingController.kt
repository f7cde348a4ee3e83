package searchui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The search (browse) list's host: it pages the listed items; its list's layout manager asks it for the next page. */
abstract class SearchPagingController(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    /** Set when the list's end is in view without a scroll; the list's layout manager then asks for the next page. */
    var awaitingScroll = false

    /** Loads the next page of the listed items. */
    abstract fun loadMore()
}
