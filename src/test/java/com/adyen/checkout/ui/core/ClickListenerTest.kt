/*
 * Calls the shared ClickListener with a case number and the object that case acts on, then checks
 * the effect on that object's screen. The effects checked are finishing activities, dismissing a
 * dialog, opening the sort sheet and applying the pick, and passing a store to a row's listener.
 * Others are running view callbacks, showing a tooltip, cycling the hidden stores mode and
 * starting the main screen. Most objects are real Robolectric activities or views built after
 * signIn with the BackendStub, which is closed after each test. The View passed to onClick is
 * usually a throwaway; only cases 12 and 22 receive the row or the icon itself.
 */
package com.adyen.checkout.ui.core

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.browse.BrowseFragment
import app.invitation.SurpriseBagSwipeListener
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.model.remote.item.StoreInformation
import databinding.InfoCardBinding
import infocard.InfoCardController
import search.SearchPagingController
import stores.StoreItemView
import testing.waitUntil
import widgets.SortByBottomSheetFragment
import widgets.SortByBottomSheetFragment.SortOrder
import app.ui.items.MainDestination
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn

/** The app's shared click listener's cases, each on the screen it acts on or, where no screen builds it yet, from its start. */
@RunWith(RobolectricTestRunner::class)
class ClickListenerTest {
    /**
     * A new stub for each test instance, closed in close() after every test.
     */
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    @Test
    fun backClosesTheScreens() {
        signIn(backend)
        val orders = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // Cases 26 and 27 each finish the activity they were given.
        ClickListener(26, orders).onClick(View(orders))
        assertTrue(orders.isFinishing)

        val consent = Robolectric.buildActivity(TrackingConsentDetailActivity::class.java).setup().get()
        ClickListener(27, consent).onClick(View(consent))
        assertTrue(consent.isFinishing)

        // Any case past the last is the web view's back.
        val web = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // Case 29 is beyond the numbered cases and still finishes the web view screen.
        ClickListener(29, web).onClick(View(web))
        assertTrue(web.isFinishing)
    }

    @Test
    fun closeDismissesTheDialog() {
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val dialog = Dialog(activity).apply { show() }
        // Case 25 takes a Dialog instead of an activity and dismisses it.
        ClickListener(25, dialog).onClick(View(activity))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun recommendedStoreGoesOnToDiscoverAfresh() {
        signIn(backend)
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity::class.java)
        val activity = Robolectric.buildActivity(com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity::class.java, intent).setup().get()
        // The success fragment is added by hand with commitNow, so its discover button exists
        // before the lookup below.
        activity.supportFragmentManager.beginTransaction()
            .add(com.app.tgtg.R.id.s18_store_login_container, com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment()).commitNow()

        // The discover button is clicked for real, so the click runs through the fragment's own
        // listener.
        activity.findViewById<View>(com.app.tgtg.R.id.s18_discover_button).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // The started intent carries MainDestination.DISCOVER under "DESTINATION".
        assertEquals(MainDestination.DISCOVER, started.getSerializableExtra("DESTINATION"))
    }
    /** Opens the sort sheet with [action] on [list], picks [order] in it, and returns the sheet's host. */
    private fun pickSort(main: MainActivity, action: Int, list: androidx.fragment.app.Fragment, order: SortOrder) {
        // The sort sheet is added to the list's parent fragment manager under the tag
        // "SortByBottomSheetFragment"; executing pending transactions makes it findable at once.
        ClickListener(action, list).onClick(View(main))
        list.parentFragmentManager.executePendingTransactions()
        val sheet = list.parentFragmentManager.findFragmentByTag("SortByBottomSheetFragment") as SortByBottomSheetFragment
        (sheet.requireView() as ViewGroup).getChildAt(order.ordinal).performClick()
        list.parentFragmentManager.executePendingTransactions()
        // Picking an option removes the sheet from its fragment manager.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theBrowseAndSearchListsSortAndAStoreRowReportsItsStore() {
        val app = signIn(backend, loadUser = true)
        // The package's launch intent opens MainActivity, the way the launcher would.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.findViewById<View>(R.id.tabBrowse).performClick()
        // The browse fragment is added after the tab click, so the test waits until its view
        // exists.
        waitUntil { main.supportFragmentManager.fragments.any { it is BrowseFragment && it.view != null } }
        val browse = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single()
        pickSort(main, 9, browse, SortOrder.DISTANCE)
        assertEquals(SortOrder.DISTANCE, browse.listViewModel().sortOrder)
        // The sort pick is also logged, as the last analytics event, named
        // ACTION_LIST_SORTBY_TAPPED.
        assertEquals("ACTION_LIST_SORTBY_TAPPED", browse.listViewModel().analytics.events.last().name)

        val search = SearchPagingController()
        // The search controller is added without a container, so it has a parent fragment manager
        // for case 11 to use.
        main.supportFragmentManager.beginTransaction().add(search, "search").commitNow()
        pickSort(main, 11, search, SortOrder.PRICE)
        assertEquals(SortOrder.PRICE, search.listViewModel().sortOrder)

        val picked = mutableListOf<StoreInformation?>()
        val row = StoreItemView(main).apply {
            store = StoreInformation(storeId = "601")
            listener = StoreItemView.StoreClickListener { picked += it }
        }
        // Case 12 is given the row itself and passes the row's store to its listener.
        ClickListener(12, row).onClick(row)
        assertEquals(listOf(StoreInformation(storeId = "601")), picked)
    }

    @Test
    fun cardsAndTogglesFollowedFromTheirStart() {
        val app = signIn(backend)
        val host = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val clicked = mutableListOf<String>()
        // 5 and 28: the nearby stores' close and the loyalty card run the callbacks their screens set.
        ClickListener(5, NearByStoresModuleViewExp(host, null).apply { onCloseButtonClicked = { clicked += "nearby" } }).onClick(View(host))
        ClickListener(28, LoyaltyCardView(host).apply { onCardClicked = { clicked += "loyalty" } }).onClick(View(host))
        assertEquals(listOf("nearby", "loyalty"), clicked)

        // 22: the info card's icon opens its tooltip.
        val card = InfoCardBinding.inflate(host.layoutInflater)
        host.setContentView(card.root)
        // The info icon is passed as the clicked view, and the tooltip is read back as the
        // application's latest popup window.
        ClickListener(22, InfoCardController(card, host.layoutInflater)).onClick(card.info)
        val tooltip = shadowOf(host.application).latestPopupWindow
        assertTrue(tooltip.isShowing)

        // 23: the hidden stores' mode switches between 0 and 1, from none to 0 first.
        val hidden = Robolectric.buildActivity(HiddenStoresActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val mode = { (hidden.hiddenStoresViewModel().modeState.value as MutableLiveData<Int>).value }
        val modes = (1..3).map { ClickListener(23, hidden).onClick(View(hidden)); mode() }
        assertEquals(listOf(0, 1, 0), modes)

        // 20 and 21: the charity order and the order screen's swipe go on to the main screen; the order screen closes.
        val charity = Robolectric.buildActivity(CharityOrderActivity::class.java).setup().get()
        ClickListener(20, charity).onClick(View(charity))
        assertEquals(MainActivity::class.java.name, shadowOf(charity).nextStartedActivity.component?.className)
        // The order screen is started with an explicit intent to its own class.
        val order = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, Intent(app, SurpriseBagOrderActivity::class.java)).setup().get()
        // Case 21 is given the swipe listener built on the order activity, not the activity
        // itself.
        ClickListener(21, SurpriseBagSwipeListener(order)).onClick(View(order))
        assertEquals(MainActivity::class.java.name, shadowOf(order).nextStartedActivity.component?.className)
        // Case 21 both starts the main screen and finishes the order screen.
        assertTrue(order.isFinishing)
    }
}
