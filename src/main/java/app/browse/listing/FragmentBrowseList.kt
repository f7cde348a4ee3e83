package app.browse.listing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.browse.BrowseViewModel
import app.filter.FilterViewModel
import app.inject.Navigator
import app.obnedor.ui.BrowseFilterState
import com.app.tgtg.R
import databinding.FragmentBrowseListBinding
import errorview.DismissHandler
import errorview.Failed
import extensions.Extensions
import j5.ItemCard
import loading.LoadingController
import searchui.SearchPagingController
import com.app.tgtg.activities.main.fragments.discover.SearchLayoutManager
import xb.ItemsAdapter

/** The browse tab's list page; it keeps the filter it lists by, taken from the filter store. */
class FragmentBrowseList : SearchPagingController(R.layout.fragment_browse_list) {
    /**
     * Scoped to the activity, so the tab's pages read the same filter store.
     */
    val filterViewModel: Lazy<FilterViewModel> = activityViewModels()

    /** The filter the page lists by. */
    var filter: BrowseFilterState? = null
        private set

    /** Takes the store's current filter. */
    fun updateFilter() {
        // [filter] is kept even without a view; onViewCreated calls this again and starts the load
        // then.
        filter = filterViewModel.value.store.filter
        // The list follows the filter once its view is there.
        if (view != null) browseViewModel.loadList(filterViewModel.value.store.filter)
    }

    /** Starts over from the store's current filter. */
    fun refresh() {
        updateFilter()
    }

    private val browseViewModel: BrowseViewModel by activityViewModels()

    /** The listed items' cards; a tapped card opens its item. */
    val adapter = ItemsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // [binding] is non-null from here until onDestroyView. The posted callbacks below check it
        // again, since they may run after that.
        binding = FragmentBrowseListBinding.bind(view)
        val list = binding!!.recycler
        val layoutManager = SearchLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        // Every row must be an ItemCard; any other row type throws ClassCastException on a tap.
        adapter.onClickListener = Y6.ItemClickHandler { row ->
            val item = (row as ItemCard).item
            Navigator.openItemView(Extensions.itemActivityClass(item), requireActivity(), item.information.itemId, enterFrom = "Browse")
        }
        browseViewModel.listItems.observe(viewLifecycleOwner) { items ->
            ListFragmentCallback(this, 1).invoke(items.map { ItemCard(it, {}, browseViewModel.labelMapper) })
            // A list its rows don't fill can't be scrolled: once they are laid out, the layout manager asks for more.
            if (!browseViewModel.hasReachedEnd) list.post {
                // The view may be gone by the time this runs. canScrollVertically(1) is false when
                // the rows don't fill the list downward.
                if (binding != null && !list.canScrollVertically(1)) {
                    awaitingScroll = true
                    list.requestLayout()
                }
            }
        }
        // Observers follow viewLifecycleOwner, so they stop with the view and are not doubled when
        // it is created again.
        browseViewModel.loading.observe(viewLifecycleOwner, ListFragmentCallback(this, 3)::invoke)
        browseViewModel.listCapped.observe(viewLifecycleOwner, ListFragmentCallback(this, 2)::invoke)
        // The cards in view are reported as seen once laid out, and again as the list scrolls.
        adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() { list.post { trackImpressions() } }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { list.post { trackImpressions() } }
        })
        list.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            // Fires on every scroll step; trackVisibleItems reports each item only once.
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) = trackImpressions()
        })
        // The error itself is not shown; a Failed state is shown instead, and its action reloads
        // from the first page.
        browseViewModel.listError.observe(viewLifecycleOwner) { ListFragmentCallback(this, 4).invoke(Failed { retry() }) }
        binding!!.swipeRefresh.setOnRefreshListener { refresh() }
        // Its loadMore calls are ignored by the view model while a page loads or after the list
        // has ended.
        scrollListener = PaginationScrollListener(this, 0, layoutManager) { loadMore() }
        list.addOnScrollListener(scrollListener)
        // Starts the first load; a recreated view also lists again from page one.
        updateFilter()
    }

    /** The list's endless-scroll listener. */
    private lateinit var scrollListener: PaginationScrollListener

    /** Loads the list again after a failed load. */
    fun retry() = refresh()

    /** The page's views while it has them. */
    var binding: FragmentBrowseListBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so nothing holds the destroyed view; showState and the posted callbacks return
        // early while it is null.
        binding = null
    }

    /** The graph's browse view model that pages the list. */
    fun viewModel(): BrowseViewModel = browseViewModel

    /** The loading indicator shown over the list while a next page loads. */
    val loadingController: Lazy<LoadingController> = lazy { ParentCallback(this, 2)() as LoadingController }

    /** Loads the next page of the listed filter's items. */
    override fun loadMore() = browseViewModel.loadMore(filterViewModel.value.store.filter)

    companion object {
        /** Shows [state] in place of the list: its message, and its button when it has an action. */
        @JvmStatic
        fun showState(fragment: FragmentBrowseList, state: DismissHandler) {
            // Nothing is shown once the view is gone.
            val binding = fragment.binding ?: return
            binding.errorView.visibility = View.VISIBLE
            binding.errorMessage.setText(state.message)
            binding.errorAction.visibility = if (state.action != null) View.VISIBLE else View.GONE
            state.actionText?.let { binding.errorAction.setText(it) }
            // The error view is hidden before the action runs, so a retry that fails again shows
            // it afresh.
            binding.errorAction.setOnClickListener {
                binding.errorView.visibility = View.GONE
                state.action?.invoke()
            }
        }
    }

    /** Hands each card now in view, not yet reported, to the impression observer (ListFragmentCallback kind 0). */
    private fun trackImpressions() {
        val list = binding?.recycler ?: return
        // Rows that are not ItemCards become null, so list positions still match the adapter's.
        browseViewModel.trackVisibleItems(adapter.itemAdapter.adapterItems.map { (it as? ItemCard)?.item }, list.layoutManager as SearchLayoutManager) {
            ListFragmentCallback(this, 0).invoke(it)
        }
    }
}
