/*
 * Shows a two-page pager, a list page and a map page, behind a search and filter bar, a header and
 * a sold-out switch, all driven by the filter view model's store that the activity shares.
 * onViewCreated wires search, location, cancel, header and switch events to reloadCurrentItem,
 * resetFilters or updateCurrentFragment. Each of these looks up the pager's current fragment and
 * acts on it according to whether it is the list page or the map page. Changes to the observed
 * filter options refresh the cached filter, the switch and the current page. onResume depends on
 * the adapter and binding that onCreateView and onViewCreated set up first.
 */
package app.browse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.browse.adapter.BrowsePagerAdapter
import app.browse.listing.FragmentBrowseList
import app.browse.map.FragmentBrowseMap
import settings.PreferenceHelper
import databinding.BrowseBinding
import app.filter.FilterViewModel
import app.obnedor.ui.BrowseFilterState
import app.ui.items.ExperimentKey
import app.ui.items.MainDestination
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BrowseFragment : BaseTabFragment() {

    override fun getTabType(): MainDestination = MainDestination.BROWSE

    private lateinit var binding: BrowseBinding

    /**
     * Local copy of the store's filter, reassigned on resume, on every filter option change and by
     * resetFilters and reloadCurrentItem.
     */
    private lateinit var filter: BrowseFilterState

    /**
     * Read from the arguments under "STARTPAGE", and stays 0 when the arguments or the key are
     * missing. It sets the page restored on resume and also controls header visibility.
     */
    private var startPage = 0

    /**
     * activityViewModels returns the host activity's instances, so filter state outlives this
     * fragment's view and is shared with sibling fragments.
     */
    val browseViewModel: BrowseViewModel by activityViewModels()

    val filterViewModel: FilterViewModel by activityViewModels()

    /**
     * Assigned only when the attached context is a MainActivity; otherwise the later uses in
     * onViewCreated throw UninitializedPropertyAccessException.
     */
    private lateinit var mainActivity: MainActivity
    private lateinit var viewPagerAdapter: BrowsePagerAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            startPage = it.getInt("STARTPAGE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BrowseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        filter = filterViewModel.store.filter
        // smoothScroll false jumps straight to startPage, so every resume replaces any page picked
        // through the tabs.
        binding.pager.setCurrentItem(startPage, false)
        // Back on the tab, its list page takes the store's filter when that changed meanwhile.
        val listed = (viewPagerAdapter.fragmentAt(binding.pager.currentItem) as? FragmentBrowseList)?.filter
        // The coroutine starts only when the current page is a list page whose filter differs from
        // the store's; a map page or an equal filter launches nothing.
        @Suppress("UNCHECKED_CAST")
        if (listed != null && listed != filter) viewLifecycleOwner.lifecycleScope.launch(block = AttachCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rootLayout.requestFocus()

        // Init Search
        val searchAndFilterView = binding.searchAndFilterView
        val isNotChanged = filterViewModel.store.filter.isFilterActive()
        searchAndFilterView.setFilterActivated(isNotChanged)
        val content = filterViewModel.store.filter.searchText
        // Search text is restored only while a search is still pending and the text is non-empty.
        if (filterViewModel.store.filter.isSearchPending && content.isNotEmpty()) {
            searchAndFilterView.searchBox.setText(content)
        }

        searchAndFilterView.setOnSearchListener {
            filterViewModel.refreshSearchArea()
            filterViewModel.loadItems()
        }
        searchAndFilterView.setOnFilterListener {
            MainDestination.BROWSE.openFilter(mainActivity)
        }
        searchAndFilterView.setOnLocationBtnListener { _ ->
            reloadCurrentItem()
        }
        searchAndFilterView.setOnCancelListener { reloadCurrentItem() }

        // Init Header
        binding.includeHeader.root.visibility = View.VISIBLE
        binding.includeHeader.button.setOnClickListener {
            resetFilters()
        }

        // Init switch
        binding.switchBinding.switch.isChecked = !filterViewModel.store.filter.hideSoldOut
        // A toggle in either direction calls updateCurrentFragment with its defaults; the switch's
        // new state is not passed on.
        binding.switchBinding.switch.setOnCheckedChangeListener { _, _ -> updateCurrentFragment() }
        val currentActivity = activity as? MainActivity
        // This runs in the fragment's scope rather than the view's; a null or non-MainActivity
        // activity makes the call a no-op.
        lifecycleScope.launch {
            currentActivity?.viewModel?.setIsInShowBtnState()
        }

        // Init ViewPager
        viewPagerAdapter = BrowsePagerAdapter(this, mainActivity)
        binding.pager.adapter = viewPagerAdapter
        // With swiping off, the page changes only through tab clicks or setCurrentItem.
        binding.pager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                FIRST_PAGE_INDEX -> tab.setIcon(R.drawable.tab_listview)
                else -> tab.setIcon(R.drawable.tab_mapview)
            }
        }.attach()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 is handled as the list page and every other position as the map page,
                // which matches the tab icons above.
                if (position == FIRST_PAGE_INDEX) {
                    updateCurrentFragment(isList = true)
                } else {
                    updateCurrentFragment(isList = false)
                }
            }
        })

        // Init FilterViewModel
        viewLifecycleOwner.lifecycleScope.launch { filterViewModel.flow.collect() }
        filterViewModel.filterOptions.observe(viewLifecycleOwner) { filterOption ->
            filter = filterOption.filter
            binding.switchBinding.switch.isChecked = !filter.hideSoldOut
            // showFilterSoldOut true lets updateCurrentFragment return early on the list page when
            // the hide-sold-out experiment exists.
            updateCurrentFragment(isList = true, showFilterSoldOut = true)
        }

        // Map tab is hidden while this experiment is active
        if (browseViewModel.experimentManager.getExperiment(ExperimentKey.APP_CM_DISABLE_MAP_VIEW) != null) {
            // Resetting startPage here makes the next onResume land on the list page and lets the
            // header show.
            startPage = 0
            binding.tabLayout.visibility = View.GONE
        }
        // A pending search restores the saved search area and clears the flag instead of loading;
        // otherwise items load immediately.
        if (filterViewModel.store.filter.isSearchPending) {
            filterViewModel.store.searchArea = PreferenceHelper.loadSearchArea()
            filterViewModel.store.filter.isSearchPending = false
        } else {
            filterViewModel.loadItems()
        }

        // The header hides while the activity overlay is visible, subject to the startPage rule in
        // setTabLayoutVisible.
        mainActivity.overlayVisible.observe(viewLifecycleOwner, Observer {
            setTabLayoutVisible(!it)
        })
    }

    fun resetFilters() {
        filterViewModel.clearFilter()
        val searchAndFilterView = binding.searchAndFilterView
        searchAndFilterView.setFilterActivated(filterViewModel.store.filter.isFilterActive())
        binding.searchAndFilterView.showSearchBoxHint(false)
        // The header text is read after clearFilter but before setFilter swaps in a fresh
        // BrowseFilterState, so it comes from the cleared filter.
        binding.includeHeader.text.text = getString(filterViewModel.store.filter.headerType.textId)
        filterViewModel.setFilter(BrowseFilterState())
        filter = filterViewModel.store.filter
        binding.searchAndFilterView.filterBox.isActivated = filterViewModel.store.filter.isFilterActive()
        if (filterViewModel.store.searchArea.isSet()) {
            filterViewModel.refreshSearchArea()
        }
        // If the switch was off, this fires its change listener, which calls updateCurrentFragment
        // once more before the call below.
        binding.switchBinding.switch.isChecked = true
        updateCurrentFragment(isList = true)
    }

    fun reloadCurrentItem() {
        // The refresh runs in a launched coroutine, so the code below may read the store before
        // the refresh has finished.
        lifecycleScope.launch { filterViewModel.refreshSearchArea() }
        filter = filterViewModel.store.filter
        val searchAndFilterView = binding.searchAndFilterView
        searchAndFilterView.let {
            val isNotChanged = filterViewModel.store.filter.isFilterActive()
            it.setFilterActivated(isNotChanged)
        }
        binding.searchAndFilterView.showSearchBoxHint(filterViewModel.store.filter.hasSearchQuery())
        binding.includeHeader.text.text = getString(filterViewModel.store.filter.headerType.textId)
        val item = binding.pager.currentItem
        // The list page is refreshed and the map page reloaded; a fragment of any other type is
        // left alone.
        if (viewPagerAdapter.fragmentAt(item) is FragmentBrowseList) {
            (viewPagerAdapter.fragmentAt(item) as FragmentBrowseList).refresh()
        } else {
            if (viewPagerAdapter.fragmentAt(item) is FragmentBrowseMap) {
                (viewPagerAdapter.fragmentAt(item) as FragmentBrowseMap).reloadMap()
            }
        }
    }

    /**
     * Only a map page receives isList. On a list page, updateFilter always runs. For example, with
     * showFilterSoldOut true and the hide-sold-out experiment present, the method returns before
     * listUpdated is set.
     */
    fun updateCurrentFragment(isList: Boolean = false, showFilterSoldOut: Boolean = false) {
        val item = binding.pager.currentItem
        if (viewPagerAdapter.fragmentAt(item) is FragmentBrowseList) {
            val browseListFragment = viewPagerAdapter.fragmentAt(item) as FragmentBrowseList
            browseListFragment.updateFilter()
            if (showFilterSoldOut && browseViewModel.experimentManager.getExperiment(ExperimentKey.APP_CM_HIDE_SOLD_OUT_TOGGLE_ON_MAP) != null) {
                return
            }
            browseViewModel.listUpdated = true
        } else {
            if (viewPagerAdapter.fragmentAt(item) is FragmentBrowseMap) {
                val browseMapFragment = viewPagerAdapter.fragmentAt(item) as FragmentBrowseMap
                browseMapFragment.updateFilter(isList)
                browseViewModel.mapUpdated = true
            }
        }
    }

    fun setTabLayoutVisible(isVisible: Boolean) {
        // The check uses startPage, not the pager's current page: with startPage 1 the header
        // stays hidden even while isVisible is true.
        binding.includeHeader.root.visibility = if (startPage == FIRST_PAGE_INDEX && isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The pager position of the list page; every other position is handled as the map.
         */
        const val FIRST_PAGE_INDEX = 0

        /** [updateCurrentFragment] from Java: [isList] unless bit 1 of [defaults] leaves it at its default; showFilterSoldOut at its default. */
        @JvmStatic
        fun updateCurrentFragmentDefault(fragment: BrowseFragment, isList: Boolean, defaults: Int) =
            fragment.updateCurrentFragment(isList = if (defaults and 1 != 0) false else isList)
    }

    /** The view model of the store list the sort-by sheet sorts. */
    fun listViewModel(): BrowseViewModel = browseViewModel
}
