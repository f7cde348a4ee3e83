package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.OnLoadMore

/**
 * Endless scroll: once the list is scrolled to within [visibleThreshold] rows of its end, while no page loads and
 * the end is not reached, the next page is loaded ([loadNextPage], by default telling [listener]).
 */
abstract class EndlessScrollListener(
    private val visibleThreshold: Int,
    private val layoutManager: LinearLayoutManager,
    private val listener: OnLoadMore,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Checked first, so no page is requested while one loads or once the end is reached.
        if (isLoading() || hasReachedEnd()) return
        val last = layoutManager.findLastVisibleItemPosition()
        // findLastVisibleItemPosition gives -1 when nothing shows. With threshold 5 and 20 rows,
        // last visible row 14 triggers, since 14 + 5 >= 19. It fires again on each scroll until
        // isLoading reports true.
        if (last >= 0 && last + visibleThreshold >= layoutManager.itemCount - 1) loadNextPage()
    }

    abstract fun isLoading(): Boolean

    abstract fun hasReachedEnd(): Boolean

    open fun loadNextPage() = listener.onLoadMore()
}
