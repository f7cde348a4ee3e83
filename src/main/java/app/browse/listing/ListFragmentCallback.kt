/*
 * Routes values observed by FragmentBrowseList into UI updates, with kind picking one of five
 * branches for each instance. The branches read and write the fragment's view model, binding,
 * adapter and loading controller, and pass empty and error states through
 * FragmentBrowseList.showState. Filtered-empty and failed states get a ParentCallback, so their
 * actions can reset filters or retry.
 */
package app.browse.listing

import android.view.View
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.listeners.ShowMessageListener
import errorview.DismissHandler
import errorview.EmptyResults
import errorview.Failed
import errorview.FilteredEmptyResults
import app.tracking.ItemViewEvent

class ListFragmentCallback(
    val fragment: FragmentBrowseList,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Kind selects the observer: 0 tracks impressions, 1 receives the items of all pages loaded
     * so far, 2 shows a message, 3 toggles loading, anything else applies an error state.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                fragment.viewModel().impressionTracker.track(result as ItemViewEvent)
                return Unit
            }
            1 -> {
                val list = result as List<*>
                val binding = fragment.binding!!
                binding.swipeRefresh.isRefreshing = false

                if (list.isNotEmpty()) {
                    if (fragment.binding != null) {
                        // Because the adapter is cleared before the add, each emission replaces
                        // the shown rows rather than extending them.
                        fragment.adapter.let { adapter ->
                            adapter.clear()

                            adapter.add(list)

                            // When no more data can come, loading is marked as on, and
                            // PaginationScrollListener.isLoading reports that for this fragment.
                            // With pageSize 20, a 15-item list sets it. Reaching currentPage 3
                            // when maxPages is 3 sets it too.
                            if (list.size < fragment.viewModel().pageSize || fragment.viewModel().currentPage >= fragment.viewModel().maxPages) {
                                fragment.viewModel().isLoading = true
                            }

                            fragment.binding!!.errorView.visibility = View.GONE
                        }
                    }
                } else {
                    // An empty list shows an empty state only right after the first page request,
                    // for example firstPage 0 and currentPage 1. Later empty results leave the
                    // adapter and its rows untouched.
                    if (fragment.viewModel().currentPage == fragment.viewModel().firstPage + 1) {
                        val filterValues = fragment.filterViewModel.value.store.filter

                        // When filters or a search query are active, the empty state's action
                        // (ParentCallback kind 0) resets the filters.
                        if (filterValues.isFilterActive() || filterValues.hasSearchQuery()) {
                            FragmentBrowseList.showState(fragment, FilteredEmptyResults(ParentCallback(fragment, 0)))
                        } else {
                            FragmentBrowseList.showState(fragment, EmptyResults)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                // A true value shows the message only when the activity implements
                // ShowMessageListener. The listener is then also cast to MainActivity to reach its
                // binding.
                if (result as Boolean && fragment.activity is ShowMessageListener) {
                    val listener = fragment.activity as ShowMessageListener
                    (listener as MainActivity).binding!!.messageView.show()
                }
                return Unit
            }
            3 -> {
                // A null value counts as false and hides the loader. The loader is also hidden
                // whenever the fragment is not visible.
                if (result as Boolean? == true && fragment.isVisible) {
                    val loadingController = fragment.loadingController.value

                    loadingController.show(fragment.binding!!.root)
                } else {
                    val loadingController = fragment.loadingController.value

                    loadingController.hide()
                }
                return Unit
            }
            else -> {
                val filterState = result as DismissHandler
                // A failure is replaced by a new Failed whose action (ParentCallback kind 1) calls
                // fragment.retry(). Any other state is shown as received.
                if (filterState is Failed) {
                    FragmentBrowseList.showState(fragment, Failed(ParentCallback(fragment, 1)))
                } else {
                    FragmentBrowseList.showState(fragment, filterState)
                }
            }
        }
        return Unit
    }
}
