package app.browse.listing

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.filter.FilterViewModel
import app.obnedor.ui.BrowseFilterState
import com.app.tgtg.R

/** The browse tab's list page; it keeps the filter it lists by, taken from the filter store. */
class FragmentBrowseList : Fragment(R.layout.fragment_browse_list) {
    private val filterViewModel: FilterViewModel by activityViewModels()

    /** The filter the page lists by. */
    var filter: BrowseFilterState? = null
        private set

    /** Takes the store's current filter. */
    fun updateFilter() {
        filter = filterViewModel.store.filter
    }

    /** Starts over from the store's current filter. */
    fun refresh() {
        updateFilter()
    }
}
