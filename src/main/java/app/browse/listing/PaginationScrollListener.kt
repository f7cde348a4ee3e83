/*
 * Drives endless-scroll paging for three hosts: a browse list fragment, a favorites controller and
 * a manufacturer controller. The constructor used fixes mode 0, 1 or 2. isLoading and
 * hasReachedEnd answer from the host's view model, and loadNextPage posts that host's load call to
 * the main looper. Mode 2 adds its own scroll check after the base onScrolled, and it uses these
 * same two answers as gates.
 */
package app.browse.listing

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.item.holder.ManufacturerPagingController
import app.ui.handlers.FavoritesPagingController
import app.ui.item.ManufacturerLoadMoreListener
import listeners.OnLoadMore
import paging.EndlessScrollListener

class PaginationScrollListener : EndlessScrollListener {
    /**
     * Mode 0 is FragmentBrowseList, 1 is FavoritesPagingController and 2 is
     * ManufacturerPagingController. Every override casts host according to this value.
     */
    private val mode: Int
    private val host: Fragment

    /**
     * In each constructor the layout manager is cast to LinearLayoutManager, so any other layout
     * manager throws here.
     */
    constructor(host: FragmentBrowseList, visibleThreshold: Int, layoutManager: RecyclerView.LayoutManager, listener: OnLoadMore) :
        super(visibleThreshold, layoutManager as LinearLayoutManager, listener) {
        this.mode = 0
        this.host = host
    }

    constructor(host: FavoritesPagingController, visibleThreshold: Int, layoutManager: RecyclerView.LayoutManager, listener: OnLoadMore) :
        super(visibleThreshold, layoutManager as LinearLayoutManager, listener) {
        this.mode = 1
        this.host = host
    }

    constructor(host: ManufacturerPagingController, visibleThreshold: Int, layoutManager: RecyclerView.LayoutManager, listener: ManufacturerLoadMoreListener) :
        super(visibleThreshold, layoutManager as LinearLayoutManager, listener) {
        this.mode = 2
        this.host = host
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            2 -> {
                super.onScrolled(recyclerView, dx, dy)

                val host = this.host as ManufacturerPagingController

                // Positions come from the host's own recycler through its binding, not from the
                // recyclerView argument.
                val firstVisibleItem = (host.binding!!.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val totalItemCount = (host.binding!!.recyclerView.layoutManager as LinearLayoutManager).itemCount
                val visibleItemCount = (host.binding!!.recyclerView.layoutManager as LinearLayoutManager).childCount

                // Scrolls of more than 10 pixels in either direction notify the controller.
                // Smaller movements are ignored.
                if (dy < -10 || dy > 10) {
                    ManufacturerPagingController.handleScroll(host)
                }

                if (!isLoading() && !hasReachedEnd()) {
                    // Loads once the last item is on screen. With firstVisibleItem 40, 5 visible
                    // and 45 total, 40 + 5 >= 45 holds. The >= 0 check skips the -1 that is
                    // returned when nothing is laid out.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount && firstVisibleItem >= 0) {
                        // The list must also be near itemLimit. With itemLimit 50 and
                        // loadThreshold 5, at least 45 items must already be loaded.
                        if (totalItemCount >= host.viewModel().itemLimit - host.loadThreshold) {
                            loadNextPage()
                        }
                    }
                }
            }
            else -> super.onScrolled(recyclerView, dx, dy)
        }
    }

    override fun isLoading(): Boolean {
        // Any mode other than 0 or 1 is read as the manufacturer host; the same holds in
        // hasReachedEnd and loadNextPage.
        return when (mode) {
            0 -> {
                (host as FragmentBrowseList).viewModel().isLoading
            }
            1 -> {
                (host as FavoritesPagingController).viewModel().isLoading
            }
            else -> {
                (host as ManufacturerPagingController).viewModel().isLoading
            }
        }
    }

    override fun hasReachedEnd(): Boolean {
        return when (mode) {
            0 -> {
                (host as FragmentBrowseList).viewModel().hasReachedEnd
            }
            1 -> {
                (host as FavoritesPagingController).viewModel().hasReachedEnd
            }
            else -> {
                (host as ManufacturerPagingController).viewModel().hasReachedEnd
            }
        }
    }

    override fun loadNextPage() {
        when (mode) {
            0 -> {
                val fragment = host as FragmentBrowseList
                if (!fragment.viewModel().hasReachedEnd) {
                    // Posting runs the load on the main thread after the current callback has
                    // returned, not inside it.
                    Handler(Looper.getMainLooper()).post {
                        val loadingController = fragment.loadingController.value

                        // The loader is shown over the recycler before loadMore starts the next
                        // request.
                        loadingController.show(fragment.binding!!.recycler)
                        fragment.loadMore()
                    }
                }
            }
            1 -> {
                val favoritesPagingController = host as FavoritesPagingController

                if (!favoritesPagingController.viewModel().hasReachedEnd) {
                    Handler(Looper.getMainLooper()).post { FavoritesPagingController.loadMore(favoritesPagingController) }
                }
            }
            else -> {
                val host = this.host as ManufacturerPagingController

                if (!host.viewModel().hasReachedEnd) {
                    // Setting hasReachedEnd before posting blocks repeat loads, here and in
                    // onScrolled, until it is set back to false.
                    host.viewModel().hasReachedEnd = true

                    Handler(Looper.getMainLooper()).post { ManufacturerPagingController.loadMore(host) }
                }
            }
        }
    }
}
