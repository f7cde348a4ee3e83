package browse

import app.browse.BrowseFragment
import widgets.SortByBottomSheetFragment.SortOrder

/** The browse screen's callbacks by kind; kind 3 takes the order picked in the sort-by sheet. */
class BrowseCallback(private val fragment: BrowseFragment, private val kind: Int) : (SortOrder) -> Unit {
    /**
     * The picked order replaces the list view model's sort order, whatever the kind.
     */
    override fun invoke(order: SortOrder) {
        fragment.listViewModel().sortOrder = order
    }
}
