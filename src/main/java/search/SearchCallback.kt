package search

import widgets.SortByBottomSheetFragment.SortOrder

/** The search list's callbacks by kind; kind 0 takes the order picked in the sort-by sheet. */
class SearchCallback(private val fragment: SearchPagingController, private val kind: Int) : (SortOrder) -> Unit {
    /**
     * Every kind sets the sort order on the activity-scoped view model.
     */
    override fun invoke(order: SortOrder) {
        fragment.listViewModel().sortOrder = order
    }
}
