package search

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.search.ProductSearchViewModel

/** The paged search results list; its sort-by button opens the sort sheet. */
class SearchPagingController : Fragment() {
    /**
     * Scoped to the activity, this is shared with other fragments of the same activity and
     * outlives this fragment.
     */
    private val viewModel: ProductSearchViewModel by activityViewModels()

    fun listViewModel(): ProductSearchViewModel = viewModel
}
