/*
 * Shows one discover bucket as a vertical list of item cards or store logos with header rows, and
 * reports which item cards scroll into view. onCreate reads the intent extras and then picks a
 * path. If a filler type is given, the bucket comes from the view model after loadFillerBucket.
 * Otherwise it is taken from BrowseBucketState, but only when the display types match. Both paths
 * end in setupContent, which rebuilds the adapter rows, wires click navigation, installs the
 * layout manager and scroll listener, and starts impression tracking. setupContent and the layout
 * manager share the impressionsPending flag, so the first tracking call waits until a layout has
 * visible rows.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import loading.LoadingController
import browse.BrowseBucketState
import databinding.ActivityBrowseBucketBinding
import flows.collectIn
import app.selection.ItemSelectionViewModel
import W5.HeaderItem
import W5.StoreData
import Y6.ItemClickHandler
import windowutils.setStatusBarColor
import extensions.setDebouncedClickListener
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import app.obnedor.injection.ActivityInjector
import app.tracking.SessionInfo
import j5.ItemCard
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch
import app.ui.items.DismissHandler
import app.data.ItemRepository
import xb.ItemsAdapter
import yb.ListItem
import app.inject.Navigator
import extensions.Extensions

class BrowseBucketActivity : ActivityInjector(24) {
    private val viewModel: ItemSelectionViewModel by viewModels()

    @Inject
    lateinit var itemRepository: ItemRepository

    @Inject
    lateinit var dismissHandler: DismissHandler

    private lateinit var binding: ActivityBrowseBucketBinding

    @Inject
    lateinit var bucketTracker: LoadingController

    private var displayType: String? = ""

    private var fillerType: String? = ""

    private var title: String? = ""

    private var enterFrom: String? = null

    private val adapter = ItemsAdapter()

    private var bucket: DiscoverBucket? = null

    /**
     * Stays true until a completed layout shows at least one row. setupContent sets it back to
     * true when no row is visible yet, so tracking is deferred to onLayoutCompleted.
     */
    private var impressionsPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowseBucketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(
            window,
            this,
            2131099684,
            true
        )

        // Handle back navigation
        onBackPressedDispatcher.addCallback(backCallback)

        title = intent.getStringExtra("TITLE")
        displayType = intent.getStringExtra("DISPLAY_TYPE")
        enterFrom = intent.getStringExtra("enter_from")
        fillerType = intent.getStringExtra("FILLER_TYPE")
        // The observers are registered before the load starts. Every bucket value the view model
        // emits replaces `bucket` and rebuilds the whole list.
        fillerType?.let { type ->
            viewModel.bucketState.observe(this) {
                bucket = it
                setupContent()
            }
            viewModel.loadingState.observe(this) {
            }
            viewModel.errorState.observe(this) {
            }
            viewModel.events.collectIn(this) {
            }
            viewModel.loadFillerBucket(type)
        } ?: run {
            // The comparison is case-sensitive. On a mismatch or a null display type, `bucket`
            // stays null and setupContent still runs, so any header rows are shown with no items.
            bucket = displayType
                ?.takeIf { type -> BrowseBucketState.displayType.equals(type, ignoreCase = false) }
                ?.let { BrowseBucketState.bucket }

            setupContent()
        }

        binding.toolbar.ivToolbarBack.setDebouncedClickListener {
            finish()
        }

        // This is only the intent title. setupContent overwrites it with the bucket title, even
        // when that title is null.
        binding.toolbar.textViewTitle.text = title

        lifecycleScope.launch {
        }

        setupBottomCart(binding.appBarLayout, binding.rvView)
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Detaches the back callback registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        backCallback.remove()
    }

    private fun setupContent() {
        binding.toolbar.textViewTitle.text = bucket?.bucketTitle

        binding.emptyGroup.visibility = View.GONE

        // Clearing first keeps repeated setupContent calls from filler emissions from stacking
        // duplicate rows.
        adapter.itemAdapter.clear()
        displayType?.let { type ->
            val list = when (type) {
                "LOGO_ONLY" -> {
                    bucket?.stores?.map<StoreInformation, ListItem> { store ->
                        StoreData(store)
                    }.orEmpty().toMutableList().also {
                        // The description header is always put at index 0, even when the
                        // description is null or the store list is empty.
                        it.add(0, HeaderItem(bucket?.description, -1))
                    }
                }

                else -> {
                    val bucketPayloads = bucket?.items?.toList().orEmpty()
                        .map<BasicItem, ListItem> {
                            ItemCard(
                                it,
                                ::changeFavorite,
                                dismissHandler
                            )
                        }
                        .toMutableList()
                    // An empty or null description adds no header row. Because it is inserted
                    // before the separator, it counts toward the separator position.
                    val desc = bucket?.description?.takeIf { it.isNotEmpty() }
                    desc?.let { bucketPayloads.add(0, HeaderItem(it, -1)) }
                    if (type != "CHARITY") {
                        // Example: with a description and 6 items the list has 7 rows, so the
                        // separator lands at min(4, 7) = 4, after the header and three cards. With
                        // no description and 2 items it lands at min(4, 2) = 2, the end of the
                        // list.
                        val headerPosition = min(4, bucketPayloads.size)
                        bucketPayloads.add(
                            headerPosition,
                            HeaderItem(
                                getString(R.string.discover_separator),
                                R.drawable.group_discover
                            )
                        )
                    }
                    bucketPayloads
                }
            }
            adapter.itemAdapter.add(list)
        }

        // Only ItemCard rows open the item screen. Clicks on headers and store rows fail the cast
        // and do nothing.
        adapter.onClickListener = ItemClickHandler {
            (it as? ItemCard)?.item?.let { item ->
                Navigator.openItemView(Extensions.itemActivityClass(item), this, item.information.itemId, enterFrom = enterFrom, displayType = displayType)
            }
        }

        binding.rvView.adapter = adapter

        // The default params give each row full width and wrap-content height.
        binding.rvView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }

            // Tracks the first impressions once a layout has visible rows
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                if (!impressionsPending) return

                // Example: first visible 0 and last visible 3 gives 4 > 0, so tracking fires.
                // Before any row is laid out, the last position is -1 and the check fails.
                if (findLastVisibleItemPosition() >= 0 &&
                    findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0
                ) {
                    // The flag is cleared before tracking so later layouts do not repeat the
                    // initial call. After that, scrolling drives tracking.
                    impressionsPending = false
                    trackImpressions()
                }
            }
        }
        binding.rvView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                trackImpressions()
            }
        })

        // Clears the repository's tracked set before this list's rows are tracked.
        itemRepository.trackedItems.clear()
        val layoutManager = binding.rvView.layoutManager as LinearLayoutManager
        // Right after the adapter is set, no layout has run yet, so this usually returns -1. In
        // that case the first call is left to onLayoutCompleted.
        if (layoutManager.findFirstVisibleItemPosition() > -1) {
            trackImpressions()
        } else {
            impressionsPending = true
        }
    }

    private fun changeFavorite(basicItem: BasicItem) {
    }

    private fun trackImpressions() {
        // Each row maps to its item, or to null for header and store rows. This keeps the list
        // aligned with adapter positions for the layout manager's visible range.
        itemRepository.trackVisibleItems(
            adapter.itemAdapter.adapterItems.map { item -> (item as? ItemCard)?.item },
            binding.rvView.layoutManager as LinearLayoutManager,
            SessionInfo.BUCKET
        ) {
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
