package com.app.tgtg.activities.main.fragments.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import searchui.SearchPagingController

/**
 * Manual pagination via layout events.
 *
 * Once a layout completes with visible items while a scroll is awaited, the next page is requested.
 */
class SearchLayoutManager(private val fragment: SearchPagingController): LinearLayoutManager(fragment.requireContext()) {
    /**
     * Rows created without explicit params fill the list width and size their height to content.
     */
    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Only a pending request triggers paging, so ordinary relayouts do not fetch pages.
        if(!fragment.awaitingScroll) return

        val lastVisibleItem = findLastVisibleItemPosition()
        val visibleItemCount = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1

        if(lastVisibleItem >= 0 && visibleItemCount > 0) {
            // Cleared before loading so the layout pass that follows loadMore cannot request the
            // same page twice.
            fragment.awaitingScroll = false
            fragment.loadMore()
        }
    }
}
