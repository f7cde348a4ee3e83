package app.obnedor.dispatch

import android.text.style.URLSpan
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
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun close() = backend.close()

    @Test
    fun allergenLinkOpensInTheWebViewWhileTheScreenIsThere() {
        val handler = AllergenLinkHandler(activity)
        handler.onLinkClicked(URLSpan("https://example.com/allergens"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://example.com/allergens", started.getStringExtra("URL"))

        handler.activity = null
        handler.onLinkClicked(URLSpan("https://example.com/allergens"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun helpDeskEntriesOpenTheirPages() {
        val shown = mutableListOf<HelpDeskPage>()
        for (type in HelpDeskObjectType.values()) LambdaDispatcher(2, HelpDeskNavigator { shown.add(it) }, HelpDeskObject(type)).invoke()
        assertEquals(listOf(HelpDeskHomePage::class, HelpDeskTopicPage::class, HelpDeskFormPage::class), shown.map { it::class })
    }

    @Test
    fun flashSaleOpensItsScreen() {
        LambdaDispatcher(0, FlashSalesHandler(activity), FlashSalesItem(information = ItemInformation(itemId = "4502"))).invoke()
        assertEquals("4502", shadowOf(activity).nextStartedActivity.getStringExtra("itemId"))
    }

    @Test
    fun ordersRefreshOnlyOnTheOrdersTab() {
        signIn(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LambdaDispatcher(5, OrdersRefreshState(true), main).invoke()
        assertNull(main.getMainViewModel().activeOrders.value)

        val tab = OrdersTabFragment()
        main.supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, tab).commitNow()
        LambdaDispatcher(5, OrdersRefreshState(false), main).invoke()
        assertEquals(0, tab.refreshCount)
        LambdaDispatcher(5, OrdersRefreshState(true), main).invoke()
        assertEquals(1, tab.refreshCount)
        waitUntil { main.getMainViewModel().activeOrders.value != null }
    }

    @Test
    fun cancellingAThirdPartyPaymentClosesItsDialogOnce() {
        val analytics = AnalyticsLogger()
        val dialog = ThirdPartyPaymentDialog(activity, analytics, "4503")
        dialog.show()
        LambdaDispatcher(22, dialog, "4503").invoke()
        assertFalse(dialog.dialog!!.isShowing)
        assertEquals(listOf(AnalyticsLogger.Event("ACTION_CANCEL_THIRDPARTY_PAYMENT", mapOf("ORDER_ID" to "4503"))), analytics.events)
    }
}
