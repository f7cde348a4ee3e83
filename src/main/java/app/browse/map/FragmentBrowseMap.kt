package app.browse.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.browse.BrowseViewModel
import app.browse.listing.MapItemClickHandler
import app.browse.listing.MapSingleStoreClickListener
import app.filter.FilterViewModel
import app.filter.SearchArea
import app.inject.Navigator
import app.obnedor.dispatch.LambdaDispatcher
import app.obnedor.ui.BrowseFilterState
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.ui.MapMultipleStoreItemView
import com.app.tgtg.activities.main.fragments.browse.ui.MapSingleStoreItemView
import com.app.tgtg.model.remote.item.response.BasicItem
import extensions.Extensions
import zenmelix.ZenmeLixFragment

/**
 * The browse tab's map page; it keeps the filter and search area it shows, taken from the filter store. The map
 * itself is a device service: this stand-in shows its pins' cards, one a store, in a plain scrolling column.
 */
class FragmentBrowseMap : Fragment(R.layout.fragment_browse_map) {
    /**
     * Shared with the activity, so this reads the same filter store that the filter screen writes
     * to.
     */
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
        // While the list page is shown, only the filter is kept. The map loads later, through
        // reloadMap.
        if (!isList) reloadMap()
    }

    /** Takes the store's current filter and search area again. */
    fun reloadMap() {
        filter = filterViewModel.store.filter
        searchArea = filterViewModel.store.searchArea
        // Without a view, only the fields change. onViewCreated calls reloadMap again, so the load
        // happens once the view exists.
        if (view != null) browseViewModel.loadMap(filterViewModel.store.filter)
    }

    private val browseViewModel: BrowseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(requireContext()).apply { id = R.id.browseMapCards; addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These casts hold only because onCreateView makes a ScrollView whose single child is the
        // column.
        val cards = (view as ScrollView).getChildAt(0) as LinearLayout
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a dead
        // column is never filled.
        browseViewModel.mapItems.observe(viewLifecycleOwner) { items ->
            cards.removeAllViews()
            // Every emission rebuilds all cards, one per store, in the order each store first
            // appears. Example: items of stores A, B, A give a multiple card for A (two items) and
            // a single card for B.
            items.groupBy { it.store.storeId }.values.forEach { cards.addView(if (it.size == 1) singleStoreCard(it[0]) else multipleItemsCard(it)) }
        }
        reloadMap()
    }

    /** A pin of one item: a tap on the item opens it, on its store too (the store's only item). */
    private fun singleStoreCard(item: BasicItem) = MapSingleStoreItemView(requireContext()).apply card@{
        onItemClicked = { openItem(item) }
        // A store tap on a one-item pin goes through the same dispatcher kind as the multiple
        // card, with a one-element list.
        onStoreClicked = { LambdaDispatcher(7, listOf(item), this@FragmentBrowseMap).invoke() }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The store name row uses kind 1 and the item name row kind 0, matching the multiple
        // card's rows.
        column.addView(text(item.store.storeNameAndBranch).apply { setOnClickListener(MapSingleStoreClickListener(this@card, 1)) })
        column.addView(text(item.information.name).apply { setOnClickListener(MapSingleStoreClickListener(this@card, 0)) })
        addView(column)
    }

    /** A pin of several items: a tap on one opens it; on the store or the card, the map's dispatcher (kind 7) opens the store preview. */
    private fun multipleItemsCard(items: List<BasicItem>) = MapMultipleStoreItemView(requireContext()).apply card@{
        onItemCardClicked = { openItem(it) }
        onItemClicked = { LambdaDispatcher(7, items, this@FragmentBrowseMap).invoke() }
        // Both the store card and the store row go through onItemClicked, so they run the same
        // dispatcher call.
        onStoreCardClicked = { onItemClicked?.invoke() }
        setOnClickListener(com.adyen.checkout.ui.core.ClickListener(10, this@card))
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // items[0] always exists here, because this card is built only for groups of more than one
        // item.
        column.addView(text(items[0].store.storeNameAndBranch).apply { setOnClickListener { MapItemClickHandler(this@card, 1).invoke(items[0]) } })
        items.forEach { item -> column.addView(text(item.information.name).apply { setOnClickListener { MapItemClickHandler(this@card, 0).invoke(item) } }) }
        addView(column)
    }

    /**
     * These padding values are raw pixels, not dp.
     */
    private fun text(value: String?) = TextView(requireContext()).apply { text = value; setPadding(24, 16, 24, 16) }

    private fun openItem(item: BasicItem) =
        Navigator.openItemView(Extensions.itemActivityClass(item), requireActivity(), item.information.itemId, openedFrom = "Screen_Browse_Map")

    companion object {
        /** Opens [item]'s screen from the map. */
        fun openItem(fragment: FragmentBrowseMap, item: com.app.tgtg.model.remote.item.response.BasicItem) {
            // An item without an itemId opens nothing.
            app.inject.Navigator.openItemView(activity = fragment.requireActivity(), itemId = item.information.itemId ?: return, openedFrom = "Screen_Browse_Map")
        }
    }
}
