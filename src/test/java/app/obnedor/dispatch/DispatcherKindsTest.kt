/*
 * Follows LambdaDispatcher kinds and a few handlers from the call that starts them to what they
 * change. The changes checked are started intents, help desk pages, a fragment's refresh count,
 * view model flows, a navigation back stack, a recording AnalyticsLogger and serial descriptors.
 * Each test instance builds a new BackendStub and a resumed AppCompatActivity, and the backend is
 * closed after every test. Tests that build screens needing an account call signIn first.
 */
package app.obnedor.dispatch

import android.text.style.URLSpan
import android.os.Looper
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.app.tgtg.activities.tabdiscover.model.buckets.TitledBucket
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.specialoffers.SpecialOffer
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import serializers.SealedSerializer
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsLogger
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import helpdesk.HelpDeskFormPage
import helpdesk.HelpDeskHomePage
import helpdesk.HelpDeskNavigator
import helpdesk.HelpDeskPage
import helpdesk.HelpDeskTopicPage
import helpdeskmodel.HelpDeskObject
import helpdeskmodel.HelpDeskObjectType
import itemdetails.AllergenLinkHandler
import itemdetails.ThirdPartyPaymentDialog
import orders.OrdersRefreshState
import orderstab.OrdersTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** More of the dispatcher's kinds followed from their start: links, help desk pages, flash sales, order refresh, payment cancel. */
@RunWith(RobolectricTestRunner::class)
class DispatcherKindsTest {
    private val backend = BackendStub()
    /**
     * The activity is built together with the test instance, before any test body runs.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun close() = backend.close()

    @Test
    fun allergenLinkOpensInTheWebViewWhileTheScreenIsThere() {
        val handler = AllergenLinkHandler(activity)
        handler.onLinkClicked(URLSpan("https://example.com/allergens"))
        // nextStartedActivity removes the next recorded intent; it is null once none are left.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://example.com/allergens", started.getStringExtra("URL"))

        // Once the activity is cleared, a link click starts nothing, so the null below shows no
        // intent was recorded.
        handler.activity = null
        handler.onLinkClicked(URLSpan("https://example.com/allergens"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun helpDeskEntriesOpenTheirPages() {
        val shown = mutableListOf<HelpDeskPage>()
        // Each type is dispatched in declaration order, and the navigator records every page it is
        // asked to show.
        for (type in HelpDeskObjectType.values()) LambdaDispatcher(2, HelpDeskNavigator { shown.add(it) }, HelpDeskObject(type)).invoke()
        // There must be three types, mapped in order to the home, topic and form pages.
        assertEquals(listOf(HelpDeskHomePage::class, HelpDeskTopicPage::class, HelpDeskFormPage::class), shown.map { it::class })
    }

    @Test
    fun flashSaleOpensItsScreen() {
        // Kind 0 starts the item's screen with the item id as its "itemId" extra.
        LambdaDispatcher(0, FlashSalesHandler(activity), FlashSalesItem(information = ItemInformation(itemId = "4502"))).invoke()
        assertEquals("4502", shadowOf(activity).nextStartedActivity.getStringExtra("itemId"))
    }

    @Test
    fun ordersRefreshOnlyOnTheOrdersTab() {
        signIn(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Without an OrdersTabFragment shown, the refresh has no effect: activeOrders stays null.
        LambdaDispatcher(5, OrdersRefreshState(true), main).invoke()
        assertNull(main.getMainViewModel().activeOrders.value)

        val tab = OrdersTabFragment()
        // commitNow makes the tab current at once, so the next dispatch finds it.
        main.supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, tab).commitNow()
        LambdaDispatcher(5, OrdersRefreshState(false), main).invoke()
        assertEquals(0, tab.refreshCount)
        // A false state does not refresh; a true one refreshes exactly once.
        LambdaDispatcher(5, OrdersRefreshState(true), main).invoke()
        assertEquals(1, tab.refreshCount)
        // The refresh then loads the active orders from the backend.
        waitUntil { main.getMainViewModel().activeOrders.value != null }
    }

    @Test
    fun cancellingAThirdPartyPaymentClosesItsDialogOnce() {
        val analytics = AnalyticsLogger()
        val dialog = ThirdPartyPaymentDialog(activity, analytics, "4503")
        dialog.show()
        // Kind 22 gets the dialog and the order id it belongs to.
        LambdaDispatcher(22, dialog, "4503").invoke()
        assertFalse(dialog.dialog!!.isShowing)
        // Exactly one cancel event with the order id is allowed, so a second close would fail this
        // check.
        assertEquals(listOf(AnalyticsLogger.Event("ACTION_CANCEL_THIRDPARTY_PAYMENT", mapOf("ORDER_ID" to "4503"))), analytics.events)
    }
    @Test
    fun forwardingKindsHandTheirValueOn() {
        val got = mutableListOf<Any?>()
        val flashSale = FlashSalesItem(information = ItemInformation(itemId = "4502"))
        // Kind 1 passes the flash sale item itself on, while kinds 16, 18, 19 and 12 pass the
        // offer id, the voucher ids and the bucket title.
        LambdaDispatcher(1, { sale: FlashSalesItem -> got += sale }, flashSale).invoke()
        LambdaDispatcher(16, { id: Any? -> got += id }, SpecialOffer("offer-9300")).invoke()
        LambdaDispatcher(18, { id: Any? -> got += id }, CountryBasedVoucher("voucher-dk")).invoke()
        LambdaDispatcher(19, { id: Any? -> got += id }, CurrencyBasedVoucher("voucher-eur")).invoke()
        LambdaDispatcher(12, ClickHandler { got += it }, TitledBucket(DiscoverBucket(bucketTitle = "Nearby"))).invoke()
        // Kind 8 shows its view before running the action; kind 10 hides it again from a coroutine.
        val shown = mutableStateOf(false)
        // The action records true because kind 8 sets shown before running it.
        LambdaDispatcher(8, { got += shown.value }, shown).invoke()
        // coroutineScope returns only after what kind 10 launched in it has finished; the idle
        // then runs any main looper work it posted.
        runBlocking { coroutineScope { LambdaDispatcher(10, this, shown).invoke() } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(flashSale, "offer-9300", "voucher-dk", "voucher-eur", "Nearby", true), got)
        assertFalse(shown.value)
    }

    @Test
    fun aDonationOrderOpensItsItemInTheCharityGraph() {
        // The ComposeNavigator must be added before composable destinations can be put in the
        // graph.
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph("home") {
            composable("home") {}
            composable("donation_item/{item_id}") {}
        }
        // An order without an item id does not navigate, so the destination stays "home".
        LambdaDispatcher(9, Order(), nav).invoke()
        assertEquals("home", nav.currentDestination?.route)
        LambdaDispatcher(9, Order(itemId = "4503"), nav).invoke()
        // The item id fills the {item_id} argument of the donation route.
        assertEquals("4503", nav.currentBackStackEntry?.arguments?.getString("item_id"))
    }

    @Test
    fun aSupportRequestLoadsIntoTheContactScreen() {
        signIn(backend)
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        LambdaDispatcher(13, contact, "support-9300").invoke()
        // Kind 13 shows the loading view at once; the request id arrives later from the backend.
        assertEquals(View.VISIBLE, contact.binding.loadingView.visibility)
        waitUntil { contact.viewModel.supportRequestId.value == "support-9300" }
    }

    @Test
    fun ignoringTheAddressWarningSavesTheSelectedAddress() {
        signIn(backend)
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val form = XmlCheckoutAddressFragment()
        // The fragment is added by tag without a container view, and commitNow attaches it before
        // the next line.
        host.supportFragmentManager.beginTransaction().add(form, "address").commitNow()
        form.selectedAddress = UserAddress(name = "Ann", city = "Aarhus")
        // Kind 24 takes the form and the id to give the selected address.
        LambdaDispatcher(24, form, "address-9300").invoke()
        // The copy carries the captured value as its address id.
        waitUntil { form.getCheckoutViewModel().deliveryAddressFlow.value != null }
        assertEquals(UserAddress(name = "Ann", city = "Aarhus", userAddressId = "address-9300"), form.getCheckoutViewModel().deliveryAddressFlow.value)
        // Only the most recent tracked event is checked.
        assertEquals("ACTION_IGNORE_INPUT_WARNING", form.getCheckoutViewModel().eventTracker.events.last().name)
    }

    @Test
    fun sealedAndEmptyDescriptors() {
        // Kind 25 builds a sealed descriptor from the name and the serializer; the result is cast
        // to SerialDescriptor.
        val sealed = LambdaDispatcher(25, "Shape", SealedSerializer("Shape", mapOf("Circle" to String.serializer()))).invoke() as SerialDescriptor
        assertEquals(PolymorphicKind.SEALED, sealed.kind)
        // The sealed descriptor has two elements, "type" and "value".
        assertEquals(listOf("type", "value"), (0 until sealed.elementsCount).map(sealed::getElementName))
        // Any kind past the last names a descriptor's elements: an empty one has none.
        val empty = buildClassSerialDescriptor("Empty")
        assertEquals(0, (LambdaDispatcher(29, empty, null).invoke() as Array<*>).size)
    }
}
