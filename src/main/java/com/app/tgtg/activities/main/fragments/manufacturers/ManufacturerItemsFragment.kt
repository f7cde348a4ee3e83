package com.app.tgtg.activities.main.fragments.manufacturers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.Navigator
import app.item.holder.AdapterItem
import app.item.holder.ManufacturerItemsAdapter
import app.item.holder.ManufacturerItemsViewModel
import app.item.holder.ManufacturerNpsCallback
import app.item.holder.ManufacturerPagingAdapter
import app.item.holder.ManufacturerPagingController
import app.database.PaymentPrefs
import app.tracking.SessionInfo
import app.ui.items.VisibleItemsLoader
import app.ui.items.ItemSlotsLoader
import app.item.holder.FeedElement
import app.item.holder.ItemSlot
import app.item.holder.ItemTarget
import com.app.tgtg.model.remote.item.response.DuoMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import app.utils.CoroutineBuilders
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import databinding.FragmentManufacturerItemsBinding
import kotlinx.coroutines.launch
import listitem.ItemWrapper
import nps.RatingItem

/** The main screen's delivery tab: the manufacturers' items page by page, with the rating row of delivered orders. */
class ManufacturerItemsFragment : ManufacturerPagingController() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)

    override val viewModel: ManufacturerItemsViewModel by viewModels()

    /** The rows the adapter shows; the adapter appends to this list. */
    private val rows = ArrayList<ItemWrapper>()

    /** The item shown at each row (null for the rating row), for impressions. */
    private val rowItems get() = rows.map { it.item as? BasicItem }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentManufacturerItemsBinding.inflate(inflater, container, false)
        // Set here; the !! reads below rely on onCreateView having run first.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { state ->
            state.data.forEach { adapter!!.addItem(it) }
            // The adapter appends to rows, which it shares, so this is read after the adds.
            // Example: 20 rows plus a 10-item page gives 30.
            itemCount = rows.size
            pagingState().isLastPage = viewModel.isLastPage
            showLoading(false)
            trackImpressions()
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showLoading(false) }
        // With the modular feed on, the feed comes whole: it is shown in place of the pages.
        viewModel.eventDataLiveData.observe(viewLifecycleOwner) { state ->
            showResponse(state.data)
            // No pages are asked for while the feed is shown: loadMore and the scroll listener
            // both stop at isLastPage.
            pagingState().isLastPage = true
            showLoading(false)
        }
        viewModel.trackScreenOpened("Delivery")
        loadPage(pagingState().firstPage)
    }

    override fun setupAdapter() {
        adapter = ManufacturerPagingAdapter(this, rows, false)
        // Copied into a new list. Orders without an id get no rating item and are not counted as
        // shown.
        val orders = ArrayList(PaymentPrefs.getRateableOrders().orders.orEmpty())
        orders.mapNotNullTo(ratingItems) { order -> order.orderId?.let { RatingItem(it) } }
        orders.mapNotNullTo(shownOrders) { it.orderId }
        pageNumber = rows.size
        adapter!!.setRatings(ManufacturerNpsCallback(this, orders, 0), ratingItems)
        binding!!.recyclerView.layoutManager = PagingAdapterLayoutManager(this)
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Impressions are checked on every scroll. The next page is asked for only at the
            // bottom, when no load is running and the last page has not been reached.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                trackImpressions()
                // At the end of the list the next layout pass asks for the next page.
                if (!recyclerView.canScrollVertically(1) && !pagingState().isLastPage && !pagingState().isLoading) {
                    awaitingScroll = true
                    recyclerView.requestLayout()
                }
            }
        })
    }

    private fun loadPage(page: Int) {
        // The page is recorded before the load starts, so loadMore computes the next page from it.
        pagingState().page = page
        showLoading(true)
        viewModel.currentPage = page
        viewModel.loadPage(page, adapter, "")
    }

    override fun loadMore() {
        // Prevents overlapping loads and any load after the last page.
        if (pagingState().isLoading || pagingState().isLastPage) return
        loadPage(pagingState().page + 1)
    }

    override fun loadMoreNew() {
        loadMore()
    }

    /** Reports the rows seen for a while, each once in this session. */
    private fun trackImpressions() {
        // Returns without reporting until the list has a LinearLayoutManager.
        val layoutManager = binding?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
        // Once a feed is shown, impressions come from its rows, not from rows.
        if (feedAdapter != null) return trackFeedImpressions(layoutManager)
        // A snapshot taken before the coroutine starts, so later appends do not change what this
        // pass reports.
        val items = rowItems
        viewLifecycleOwner.lifecycleScope.launch {
            VisibleItemsLoader(layoutManager, items, viewModel.itemRepository, SessionInfo.DELIVERY, "Delivery", 0, 0) { event ->
                event?.let { viewModel.eventRepository.track(it) }
            }.load()
        }
    }

    /** Marks a page load as running or over; the rows it brings are shown before it counts as over. */
    override fun showLoading(show: Boolean) {
        pagingState().isLoading = show
    }

    override fun showResponse(response: ManufacturerItemsV2Response) {
        // Only the first response is kept as root, and only that one gets the rating row below.
        if (rootResponse == null) rootResponse = response
        currentResponse = response
        // A new response replaces the feed; its rows are not appended.
        feedRows.clear()
        response.elements.mapTo(feedRows) { AdapterItem(it) }
        feedAdapter = ManufacturerItemsAdapter(this, feedRows, false)
        // The rating row of the delivered orders kept locally heads the first feed, while any is left to rate.
        if (response === rootResponse && ratingItems.isNotEmpty()) {
            // Inserted at position 0 before the adapter is set on the list, so it is the first row
            // laid out.
            feedRows.add(0, AdapterItem(FeedElement(AdapterItemType.NPS)))
            feedAdapter!!.ratings = ratingItems
            feedAdapter!!.npsListener = ManufacturerNpsCallback(this, ArrayList(PaymentPrefs.getRateableOrders().orders.orEmpty()), 1)
            nps = feedAdapter
        }
        binding?.recyclerView?.adapter = feedAdapter
        // Posted, so impressions are counted after the new rows are laid out.
        binding?.recyclerView?.post { trackImpressions() }
    }

    override fun openAction(actionData: String?) {
        // The list's scroll state is saved before the category's items load into it.
        listState = binding?.recyclerView?.layoutManager?.onSaveInstanceState()
        isCategoryOpen = true
        viewModel.loadPage(pagingState().firstPage, null, actionData.orEmpty())
    }

    override fun onManufacturerItemClicked(item: ManufacturerItem?) {
        onItemClicked(item)
    }

    /** Opens the item's details screen. */
    override fun onItemClicked(item: ManufacturerItem?) {
        // A null item or one without an id opens nothing.
        val itemId = item?.information?.itemId ?: return
        Navigator.openItemView(ManufacturerItemDetailsActivity::class.java, requireActivity(), itemId, openedFrom = "Delivery")
    }

    /** The modular feed's rows, when the feed is on. */
    private val feedRows = ArrayList<AdapterItem>()

    /** The modular feed's adapter, once a feed is shown. */
    var feedAdapter: ManufacturerItemsAdapter? = null

    /**
     * Reports the feed's item cards seen for a while, each once in this session: an item row is one card in column 0,
     * a two-item row's cards are its columns 0 and 1 (their views as the row handed them to [trackedViews]).
     */
    private fun trackFeedImpressions(layoutManager: LinearLayoutManager) {
        val first = layoutManager.findFirstVisibleItemPosition()
        // Capped by feedRows, so a layout position past the feed is never read. Example: 5 feed
        // rows with position 7 visible gives last = 4.
        val last = minOf(layoutManager.findLastVisibleItemPosition(), feedRows.size - 1)
        // First is negative when nothing is visible; an empty feed makes last -1.
        if (first < 0 || last < first) return
        val slots = ArrayList<ItemSlot?>()
        for (position in first..last) {
            // Only single-item and two-item rows are reported; other elements have no impression.
            when (val element = feedRows[position].element) {
                is ItemMnuV2 -> slots += ItemSlot(ItemTarget(position, element.item.information.itemId, null), layoutManager.findViewByPosition(position), 0, position)
                is DuoMnuV2 -> listOf(element.itemLeft, element.itemRight).forEachIndexed { column, card ->
                    val itemId = card?.item?.information?.itemId ?: return@forEachIndexed
                    // The view comes from trackedViews by item id and is null if the row has not
                    // handed it over. A card without an item id is skipped; its neighbour still
                    // counts.
                    slots += ItemSlot(ItemTarget(position, itemId, null), trackedViews[itemId] as? View, column, position)
                }
                else -> {}
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ItemSlotsLoader(slots, viewModel.itemRepository, SessionInfo.DELIVERY) { event ->
                event?.let { viewModel.eventRepository.track(it) }
            }.load()
        }
    }
}
