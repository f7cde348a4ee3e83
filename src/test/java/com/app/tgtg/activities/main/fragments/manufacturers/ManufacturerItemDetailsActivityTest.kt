/*
 * Drives the manufacturer item details screen under Robolectric against a stub backend that a test
 * instance signs in to. It checks sharing, restarting on a new item id, the delayed bottom bar,
 * FAQ row taps and the analytics they produce, header hiding on scroll, and the guest checkout
 * path. Most tests go through open, which starts the screen from the intent Navigator.openItemView
 * records. open then blocks until the view model holds the requested item, so assertions see
 * loaded content. The backend is closed after every test, and analytics are read from the app's
 * AnalyticsLogger events.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import app.inject.Navigator
import android.widget.TextView
import com.app.tgtg.TgtgApplication
import com.app.tgtg.R
import app.data.UserRepository
import app.analytics.AnalyticsLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.waitUntil
import testing.signIn

/** The manufacturer item screen as Navigator.openItemView starts it (item_id), over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemDetailsActivityTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own stub; signIn on the
     * next line uses it, so these two initializers must stay in this order.
     */
    private val backend = BackendStub()
    private val app = signIn(backend)

    /**
     * Runs after each test so nothing the stub holds carries into the next one.
     */
    @After
    fun close() = backend.close()

    /**
     * Builds a throwaway caller activity so the intent is the one the navigator really produces
     * rather than one built by hand, then starts the screen from it and waits until selectedItem
     * carries itemId.
     */
    private fun open(itemId: String): ActivityController<ManufacturerItemDetailsActivity> {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(ManufacturerItemDetailsActivity::class.java, caller, itemId)
        // Robolectric's nextStartedActivityForResult removes the recorded start from its queue, so
        // this intent can be read only once per launch.
        val controller = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup()
        val screen = controller.get()
        waitUntil({ screen.viewModel.selectedItem.value }) { screen.viewModel.selectedItem.value?.information?.itemId == itemId }
        return controller
    }

    @Test
    fun shareSendsTheItemsDeliveryLink() {
        val screen = open("4002").get()
        // ivRightIcon is the share control on this screen.
        screen.binding.ivRightIcon.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        // The share goes through a chooser, so the actual share intent sits inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra(String) is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link carries the item id, 4002 here, in its path.
        assertEquals("https://share.app.example/item/4002/delivery", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aNewItemIdStartsTheScreenAgainForIt() {
        val controller = open("4002")
        val screen = controller.get()
        // A new intent with a different item_id does not rebind the open screen: it finishes and
        // starts itself again with the new id, which the next two asserts check.
        controller.newIntent(Intent(screen, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "4003"))
        assertTrue(screen.isFinishing)
        assertEquals("4003", shadowOf(screen).nextStartedActivity.getStringExtra("item_id"))
    }

    @Test
    fun theBottomBarSlidesInWithItsNavigationAndTheContentScrollsClearOfIt() {
        val screen = open("4002").get()
        val binding = screen.binding
        // Before the delayed slide-in, the navigation inside the bar is invisible.
        assertEquals(View.INVISIBLE, binding.bottomNavLayoutMnu.visibility)
        // the first layout pads the content by the bar's height; half a second later the bar slides in, showing its navigation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A non-zero height keeps the next assert from passing as 0 == 0 when no layout happened.
        assertTrue(binding.bottomBar.height > 0)
        assertEquals(binding.bottomBar.height, binding.itemViewScrollViewMnu.paddingBottom)
        assertEquals(View.VISIBLE, binding.bottomNavShadowMnu.visibility)
        assertEquals(View.VISIBLE, binding.bottomNavLayoutMnu.visibility)
        // the item's FAQ rows in view were counted on that layout, before any scroll
        assertTrue(screen.allItemsLoaded)
    }

    /**
     * A getter, so each read returns the logger's current list, including events appended after
     * the test began.
     */
    private val events get() = ((app as TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger).events

    @Test
    fun theFaqRowsSeenUnfoldedAndTheLinksOpenedAreReportedWhenCheckoutOpens() {
        val screen = open("4001").get()
        val rows = screen.binding.contentView
        // Item 4001 has 10 FAQ rows, and row 0 is titled "FAQ 1".
        assertEquals(10, rows.childCount)
        assertEquals("FAQ 1", rows.getChildAt(0).findViewById<TextView>(R.id.headerView).text.toString())

        // A tap unfolds a row to its link, the next folds it; the link opens the answer's page.
        val link = rows.getChildAt(0).findViewById<View>(R.id.footerView)
        assertEquals(View.GONE, link.visibility)
        // Row 2 is unfolded and then folded again; it still counts as unfolded, which is why
        // UNFOLDED below is [2, 0].
        rows.getChildAt(2).performClick()
        rows.getChildAt(2).performClick()
        assertEquals(View.GONE, rows.getChildAt(2).findViewById<View>(R.id.footerView).visibility)
        rows.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        // The link opens a page screen given the answer's URL and the row title as extras.
        val faq = shadowOf(screen).nextStartedActivity
        assertEquals("https://help.app.example/faq/4301", faq.getStringExtra("URL"))
        assertEquals("FAQ 1", faq.getStringExtra("STRING_TITLE"))
        // A second tap opens it again but counts once; offline only a notice shows.
        link.performClick()
        // With no active network the connectivity check sees the device as offline, so the third
        // tap only shows a toast.
        shadowOf(screen.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        link.performClick()
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), screen.getString(2132017910))
        // Asking for y = 10000 scrolls to the bottom of the content.
        screen.binding.itemViewScrollViewMnu.scrollTo(0, 10000)
        // Robolectric draws no frames: the scroll is reported as the next frame would report it.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(screen.binding.itemViewScrollViewMnu.viewTreeObserver, "dispatchOnScrollChanged")
        // The checkout tap is when the collected FAQ data is sent as events.
        screen.binding.bottomBar.performClick()

        val seen = events.last { it.name == "TEMP_ACTION_SEE_ITEM_FAQ" }.params
        // Scrolled to the end, every row has been in view (the last one only as far as the page's bottom edge lets it).
        val seenRows = seen["SEEN"] as List<*>
        // Of the 10 rows, indices 0 to 8 must appear; row 9 is not required because at the bottom
        // edge it may never be counted as in view.
        assertTrue(seenRows.containsAll((0..8).toList()))
        // Each row index is reported at most once, however often it comes into view.
        assertEquals(seenRows.distinct(), seenRows)
        assertEquals("4001", seen["ITEM_ID"])
        // The link was tapped twice while online but is reported once, as ["4301"].
        assertEquals(listOf("4301"), events.last { it.name == "TEMP_ACTION_CLICK_FAQ_LINK" }.params["CLICKED"])
        // Unfold order is kept: row 2 first, then row 0, and folding row 2 does not remove it.
        assertEquals(listOf(2, 0), events.last { it.name == "TEMP_ACTION_UNFOLD_ITEM_FAQ" }.params["UNFOLDED"])
    }

    @Test
    fun theHeaderControlsHideAsThePageScrollsDownAndComeBackOnScrollingUp() {
        val screen = open("4001").get()
        val header = screen.binding
        // Scrolling down 1000 px, then idling a second so the hide animation completes.
        header.itemViewScrollViewMnu.scrollTo(0, 1000)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(android.view.View.INVISIBLE, header.ibBackContainerMnu.visibility)
        assertEquals(android.view.View.INVISIBLE, header.itemNameTopTvMnu.visibility)

        // Scrolling back up to y = 20, short of the very top, is enough to bring the controls
        // back.
        header.itemViewScrollViewMnu.scrollTo(0, 20)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(android.view.View.VISIBLE, header.ibBackContainerMnu.visibility)
        assertEquals(android.view.View.VISIBLE, header.ibShareContainerMnu.visibility)
    }

    @Test
    fun aGuestGetsTheBasicItemCheckout() {
        val screen = open("4002").get()
        ((app as TgtgApplication).appProviders.userRepositoryProvider.get() as UserRepository).sessionToken = null
        screen.binding.bottomBar.performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("CHECKOUT")!!
        // The guest checkout sheet gets its return_url as a fragment argument.
        assertEquals("adyencheckout://manufacture.app.example", sheet.requireArguments().getString("return_url"))
    }

    @Test
    fun aGuestTapOnCheckoutBeforeAnyItemIsShownOpensNothing() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Item 4999 does not load from the stub, so selectedItem stays null.
        Navigator.openItemView(ManufacturerItemDetailsActivity::class.java, caller, "4999")
        val screen = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        ((app as TgtgApplication).appProviders.userRepositoryProvider.get() as UserRepository).sessionToken = null
        // Idles so the failed load settles before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.binding.bottomBar.performClick()
        // With no item shown, the guest tap neither sets an item nor adds a CHECKOUT fragment.
        assertEquals(null, screen.viewModel.selectedItem.value)
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("CHECKOUT"))
    }

    @Test
    fun anItemThatFailsToLoadWithNoCachedCopyIsToldOf() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(ManufacturerItemDetailsActivity::class.java, caller, "4999")
        val screen = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        // Waits until showError reads false, then expects the generic error text as the latest
        // toast.
        waitUntil({ org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }) { screen.viewModel.showError.value == false }
        assertEquals(screen.getString(R.string.msg_something_went_wrong), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
