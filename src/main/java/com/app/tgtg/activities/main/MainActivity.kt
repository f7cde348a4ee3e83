package com.app.tgtg.activities.main

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import app.home.ApplicationViewModel
import app.profile.settings.ProfileViewModel
import app.ui.items.MainDestination
import app.obnedor.injection.ActivityInjector
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemsFragment
import items.ItemStore
import app.activities.NavigationSwitchMappings
import app.activities.NavigationTab
import app.browse.BrowseFragment
import com.app.tgtg.activities.main.fragments.discover.DiscoverFragment
import com.app.tgtg.activities.main.fragments.favorites.FavoritesFragment
import common.MainTab
import databinding.ActivityMainBinding

class MainActivity : ActivityInjector(16), com.app.tgtg.listeners.ShowMessageListener {
    lateinit var itemStore: ItemStore

    /** The tab that MainActivityNavigator asked for (its DESTINATION extra). */
    var destination: MainDestination = MainDestination.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra("DESTINATION") as? MainDestination)?.let { destination = it }
        // The DESTINATION extra is read before the tab lines below, which all depend on it; a
        // missing extra or one of another type leaves DEFAULT.
        setContentView(R.layout.activity_main)
        // Binds the layout's root, the first child of android.R.id.content, which setContentView
        // has just filled.
        binding = ActivityMainBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        findViewById<View>(R.id.tabProfile).setOnClickListener { showProfileTab() }
        // Only on a fresh start: after recreation the fragment manager restores the shown
        // fragment, and replacing it here would override that.
        if (destination == MainDestination.PROFILE && savedInstanceState == null) showProfileTab()
        findViewById<View>(R.id.tabDelivery).setOnClickListener { showDeliveryTab() }
        if (destination == MainDestination.MANUFACTURER && savedInstanceState == null) showDeliveryTab()
        findViewById<View>(R.id.tabDiscover).setOnClickListener { showTab(NavigationTab.HOME) }
        findViewById<View>(R.id.tabBrowse).setOnClickListener { showTab(NavigationTab.BROWSE) }
        findViewById<View>(R.id.tabFavorites).setOnClickListener { navigateToTab(MainTab.FAVORITES, null) }
        findViewById<View>(R.id.tabOrders).setOnClickListener { showOrdersTab() }
        // PROFILE and MANUFACTURER map to null here, so their tabs open once, by the lines above,
        // and are not replaced.
        if (savedInstanceState == null) navigationTab(destination)?.let { showTab(it) }
        // The profile tab's page is fetched at start, so its totals are there before an impact screen opens.
        profileViewModel.loadProfilePage()
    }

    /** The profile tab's view model, from the graph. */
    private val profileViewModel: ProfileViewModel by viewModels()

    /** Shows the profile tab: its settings fragment. */
    private fun showProfileTab() {
        destination = MainDestination.PROFILE
        supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, ProfileSettingsFragment()).commit()
    }

    /** True while an overlay covers the main screen's tabs; the browse tab hides its header meanwhile. */
    val overlayVisible = MutableLiveData(false)

    /** The main screen's view model, from the graph. */
    val viewModel: ApplicationViewModel by viewModels()

    /** Shows the delivery tab: the manufacturers' items. */
    private fun showDeliveryTab() {
        destination = MainDestination.MANUFACTURER
        supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, ManufacturerItemsFragment()).commit()
    }

    /** The tab a navigation's destination opens on; the profile tab and others open by their own lines. */
    private fun navigationTab(destination: MainDestination): NavigationTab? = when (destination) {
        MainDestination.DEFAULT, MainDestination.DISCOVER -> NavigationTab.HOME
        MainDestination.BROWSE -> NavigationTab.BROWSE
        else -> null
    }

    /** Shows [tab] in the fragment container, picked through the tabs' switch table. */
    fun showTab(tab: NavigationTab) {
        // Cases other than 1 to 3 show nothing and leave the container as it was.
        when (NavigationSwitchMappings.CASE_BY_ORDINAL[tab.ordinal]) {
            1 -> supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, DiscoverFragment()).commit()
            2 -> supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, BrowseFragment()).commit()
            3 -> showProfileTab()
        }
    }

    /** Switches to [tab], as a row's action asks ([openedFrom] names the row). */
    fun navigateToTab(tab: MainTab, openedFrom: String?) {
        when (tab) {
            MainTab.FAVORITES -> supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, FavoritesFragment()).commit()
            MainTab.MANUFACTURER -> showDeliveryTab()
        }
    }

    /** The main screen's views. */
    var binding: ActivityMainBinding? = null

    fun getMainViewModel(): ApplicationViewModel = viewModel

    /** The tabs' fragment switching of the main screen. */
    val navigator = main.MainNavigator(this)

    /** The banner of an active or invited order over the tabs; null while none shows. */
    var orderBanner: View? = null
    val orderBannerController = orders.OrderBannerController()

    /** Shows the orders tab: the cards of the user's active orders. */
    fun showOrdersTab() {
        // Unlike the profile and delivery tabs, this does not change destination.
        supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, orderstab.OrdersTabFragment()).commit()
    }
}
