package app.browse.listing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseViewModel
import app.filter.FilterViewModel
import app.inject.Navigator
import app.obnedor.ui.BrowseFilterState
import com.app.tgtg.R
import extensions.Extensions
import j5.ItemCard
import xb.ItemsAdapter

/** The browse tab's list page; it keeps the filter it lists by, taken from the filter store. */
class FragmentBrowseList : Fragment(R.layout.fragment_browse_list) {
    private val filterViewModel: FilterViewModel by activityViewModels()

    /** The filter the page lists by. */
    var filter: BrowseFilterState? = null
        private set

    /** Takes the store's current filter. */
    fun updateFilter() {
        filter = filterViewModel.store.filter
        // The list follows the filter once its view is there.
        if (view != null) browseViewModel.loadList(filterViewModel.store.filter)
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
        val list = view.findViewById<RecyclerView>(R.id.browseList)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = adapter
        adapter.onClickListener = Y6.ItemClickHandler { row ->
            val item = (row as ItemCard).item
            Navigator.openItemView(Extensions.itemActivityClass(item), requireActivity(), item.information.itemId, enterFrom = "Browse")
        }
        // Endless scroll: the next page loads once the last card is in view, on a scroll or when a page came that
        // left it in view (a page that doesn't fill the list can't be scrolled).
        fun loadIfAtEnd() {
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                browseViewModel.loadMore(filterViewModel.store.filter)
            }
        }
        browseViewModel.listItems.observe(viewLifecycleOwner) { items ->
            adapter.itemAdapter.clear()
            adapter.itemAdapter.add(items.map { ItemCard(it, {}, browseViewModel.labelMapper) })
            list.post { loadIfAtEnd() }
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = loadIfAtEnd()
        })
        updateFilter()
    }

    /** Loads the list again after a failed load. */
    fun retry() = refresh()
}
