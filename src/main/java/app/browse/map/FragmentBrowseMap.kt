package app.browse.map

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.filter.FilterViewModel
import app.filter.SearchArea
import app.obnedor.ui.BrowseFilterState
import com.app.tgtg.R

/** The browse tab's map page; it keeps the filter and search area it shows, taken from the filter store. */
class FragmentBrowseMap : Fragment(R.layout.fragment_browse_map) {
    private val filterViewModel: FilterViewModel by activityViewModels()

    /** The filter the map shows items by. */
    var filter: BrowseFilterState? = null
        private set

    /** The area the map shows. */
    var searchArea: SearchArea? = null
        private set

    /** Takes the store's current filter; the map reloads at once unless the list page is the one shown ([isList]). */
    fun updateFilter(isList: Boolean) {
        filter = filterViewModel.store.filter
        if (!isList) reloadMap()
    }

    /** Takes the store's current filter and search area again. */
    fun reloadMap() {
        filter = filterViewModel.store.filter
        searchArea = filterViewModel.store.searchArea
    }

    companion object {
        /** Opens [item]'s screen from the map. */
        fun openItem(fragment: FragmentBrowseMap, item: com.app.tgtg.model.remote.item.response.BasicItem) {
            app.inject.Navigator.openItemView(activity = fragment.requireActivity(), itemId = item.information.itemId ?: return, openedFrom = "Screen_Browse_Map")
        }
    }
}
