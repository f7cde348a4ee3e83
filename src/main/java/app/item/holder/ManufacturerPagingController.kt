package app.item.holder

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import databinding.FragmentManufacturerItemsBinding

/** The manufacturer list's host; it keeps each shown item slot's view by item id. */
abstract class ManufacturerPagingController : Fragment(), ItemChangedCallback {
    val viewMap = LinkedHashMap<Any, Any>()

    /** The feed shown before the first category was opened; the back action shows it again. */
    var rootResponse: ManufacturerItemsV2Response? = null

    /** The feed shown now. */
    var currentResponse: ManufacturerItemsV2Response? = null

    var isCategoryOpen = false

    /** The list's scroll position, saved when a category is opened. */
    var listState: Parcelable? = null

    var binding: FragmentManufacturerItemsBinding? = null

    var adapter: ManufacturerPagingAdapter? = null

    private val pagingState = PagingState()

    fun pagingState(): PagingState = pagingState

    /** Where the paged feed is: the page to load next, and whether a load runs or the end was reached. */
    class PagingState {
        val firstPage = 1
        var page = firstPage
        var isLoading = false
        var isLastPage = false
    }

    abstract fun showLoading(show: Boolean)

    /** Creates [adapter] and sets it on the list. */
    abstract fun setupAdapter()

    /** Fills the list with the feed's elements. */
    abstract fun showResponse(response: ManufacturerItemsV2Response)

    /** Runs a category card's action: loads and shows that category's feed. */
    abstract fun openAction(actionData: String?)

    abstract fun onManufacturerItemClicked(item: ManufacturerItem?)
}
