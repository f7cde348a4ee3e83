/*
 * Exercises the surprise bag order screen against the stub backend. Orders are created through a
 * real RemoteApiService client pointed at the stub, then opened via Navigator.openOrder, or
 * through an invitation link extra. Tests find and tap content by visible text across both Views
 * and Compose semantics using the testing helpers. They check results through the screen, backend
 * queries (order, invitation and stamp state), activity result codes, started intents and
 * analytics event names. Topics are the store link, the info dialog, the need-to-know sheet,
 * cancelling, collecting with stamps, rating, invitations and sharing, and the flag kept in the
 * view model's preferences store.
 */
package com.app.tgtg.activities.orderview.surprisebag

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics.AnalyticsLogger
import app.api.RemoteApiService
import app.database.PreferenceFiles
import app.inject.Navigator
import app.invitation.SurpriseBagOrderViewModel
import com.app.tgtg.R
import app.invitation.checkData
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import androidx.lifecycle.SavedStateHandle
import app.data.InvitationRepository
import app.data.UserRepository
import app.geofence.GeofenceManager
import app.inject.AppProviders
import app.invitation.HandleInvitationCoroutine
import app.network.ApiException
import app.orders.OrderRepository
import app.storefilter.StoreFilterState
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.Result
import org.junit.Assert.assertFalse
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.shownWindows
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rating.RatingSource
import stubs.backend.BackendStub
import testing.nodes
import testing.waitUntil
import testing.signIn
import testing.texts

/** The order screen as Navigator.openOrder starts it (request 333), over the backend stand-in's orders and invitations. */
@RunWith(RobolectricTestRunner::class)
class SurpriseBagOrderActivityTest {
    private val backend = BackendStub()
    private val app = signIn(backend)
    /**
     * The token is supplied by a lambda, so each call reads the backend's current token.
     */
    private val api: RemoteApiService = ApiClient.create(app) { backend.token }

    @After
    fun close() = backend.close()

    /** A new order of [quantity] bags on the stand-in, as a purchase makes it. */
    private fun buy(quantity: Int): String = runBlocking { api.createOrder("2001", CreateOrderRequest(quantity)).getOrThrow().order!!.orderId }

    /** The order screen as the app opens an order: Navigator.openOrder from another screen. */
    private fun open(orderId: String?, invitationId: String? = null): SurpriseBagOrderActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens a MAGICBAG order; the screen is started for result with request code 333, which is
        // asserted below.
        Navigator.openOrder(caller, orderId, invitationId, OrderType.MAGICBAG, null, false)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(333, started.requestCode)
        return start(started.intent)
    }

    private fun start(intent: Intent) = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).setup().get()

    /**
     * Waits until the text appears among those found in the screen's decor view, View or Compose.
     */
    private fun SurpriseBagOrderActivity.shows(text: String) = waitUntil({ texts(window.decorView) }) { text in texts(window.decorView) }

    private fun SurpriseBagOrderActivity.click(text: String) = testing.click(window.decorView, text)

    /**
     * Event names only, read anew on each access.
     */
    private val events get() = ((app as TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger).events.map { it.name }

    @Test
    fun anOrderOfTheStandInOpensOnItsScreen() {
        val screen = open(buy(1))
        screen.shows("Corner Bakery - Harbour")
        screen.shows("State: ACTIVE")
    }

    @Test
    fun theOrdersStoreOpensOnTheStoreScreenLoadedByItsId() {
        val screen = open(buy(1))
        // The also makes sure the store name is on screen before it is clicked.
        screen.click("Corner Bakery - Harbour".also { screen.shows(it) })
        // The store screen is built from the intent the order screen started, so it loads the
        // store by the id it was given.
        val store = Robolectric.buildActivity(StoreViewActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        waitUntil { store.findViewById<TextView>(R.id.toolbarText).text.toString() == "Corner Bakery - Harbour" }
        assertEquals("Quay 4", store.findViewById<TextView>(R.id.storeAddress).text.toString())
        assertEquals("https://bakery.example.com", store.findViewById<TextView>(R.id.storeWebsite).text.toString())
    }

    @Test
    fun theOrdersInfoDialogShowsEachTimeItIsAskedFor() {
        val screen = open(buy(1))
        screen.shows("Corner Bakery - Harbour")
        // Yields the latest dialog's view only while it is showing, and null otherwise, so the
        // wait after OK detects dismissal.
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        // Two rounds check that the dialog can be opened again after it was closed.
        repeat(2) {
            screen.click("Order info")
            waitUntil({ texts(shown()) }) { "About your order" in texts(shown()) }
            testing.click(shown(), "OK")
            waitUntil { shown() == null }
        }
    }

    @Test
    fun theBagsAllergensShowFromNeedToKnowUntilClosed() {
        val screen = open(buy(1))
        screen.shows("Need to know")
        screen.click("Need to know")
        screen.shows("Allergens")
        screen.click("Close")
        waitUntil({ texts(screen.window.decorView) }) { "Allergens" !in texts(screen.window.decorView) }
    }

    @Test
    fun cancellingAnOrderCancelsItOnTheServerAndTellsTheCaller() {
        val orderId = buy(1)
        val screen = open(orderId)
        screen.shows("Cancel order")
        screen.click("Cancel order")
        screen.shows("State: CANCELLED")
        assertEquals("CANCELLED", backend.orderState(orderId))
        // Cancelling sets result code 123 for the caller.
        assertEquals(123, shadowOf(screen).resultCode)
        waitUntil({ events }) { events.containsAll(listOf("OTHER_PURCHASE_CANCELLED", "BRAZE_CORE_PURCHASE_CANCELLED")) }
    }

    @Test
    fun anOrderAlreadyCancelledElsewhereCannotBeCancelledAgain() {
        val orderId = buy(1)
        val screen = open(orderId)
        screen.shows("Cancel order")
        // Cancels through the API behind the screen's back, so the screen's own cancel meets an
        // order already cancelled.
        runBlocking { api.cancelOrder(orderId, CancelOrderRequest()).getOrThrow() }
        screen.click("Cancel order")
        screen.shows("Error: CANCEL_FAILED_ALREADY_CANCELLED")
    }

    @Test
    fun anOrderPastItsCancelDeadlineStaysActive() {
        val orderId = buy(1)
        // Puts the cancel deadline one minute in the past, so the server refuses and the order
        // stays ACTIVE.
        backend.setCancelUntil(orderId, java.time.Instant.now().minusSeconds(60))
        val screen = open(orderId)
        screen.shows("Cancel order")
        screen.click("Cancel order")
        screen.shows("Error: CANCEL_FAILED_DEADLINE_EXCEEDED")
        assertEquals("ACTIVE", backend.orderState(orderId))
    }

    @Test
    fun collectingRedeemsTheOrderAndAddsAStampPerBag() {
        val orderId = buy(1)
        val screen = open(orderId)
        screen.shows("Swipe to collect")
        screen.click("Swipe to collect")
        screen.shows("State: REDEEMED")
        // The account starts at 7 stamps (see the business-mode test), so one bag gives 7 + 1 = 8.
        screen.shows("Stamps: 8")
        assertEquals("REDEEMED", backend.orderState(orderId))
        assertEquals(8, backend.loyaltyStamps())
        // Collecting sets result code 130.
        assertEquals(130, shadowOf(screen).resultCode)
        waitUntil({ events }) { events.containsAll(listOf("OTHER_PURCHASE_COLLECTED", "CORE_PICKUP_COMPLETED")) }
    }

    @Test
    fun theStampCardOpensFromTheCollectedOrderWithItsCount() {
        val screen = open(buy(1))
        screen.click("Swipe to collect".also { screen.shows(it) })
        screen.click("Stamps: 8".also { screen.shows(it) })
        val dialog = ShadowDialog.getLatestDialog()
        val binding = dialog.findViewById<android.widget.TextView>(com.app.tgtg.R.id.tvDialogTitle)
        assertEquals("Stamp card", binding.text.toString())
        assertEquals(8, dialog.findViewById<LoyaltyCardView>(com.app.tgtg.R.id.cvLoyaltyCard).stampCount)
        dialog.findViewById<View>(com.app.tgtg.R.id.tvClose).performClick()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun theStampCardHoldsNineStampsAtMost() {
        // Redeeming this first one-bag order through the API brings the count to 8.
        val first = buy(1)
        runBlocking { api.redeemOrder(first, RedeemOrderRequest()).getOrThrow() }
        val screen = open(buy(2))
        screen.click("Swipe to collect".also { screen.shows(it) })
        // The next order of 2 bags would make 8 + 2 = 10, but the card stops at 9.
        screen.shows("Stamps: 9")
        assertEquals(9, backend.loyaltyStamps())
    }

    @Test
    fun inBusinessModeCollectingAddsNoStamps() {
        // Creating PreferenceFiles with the app sets up its settings file before it is written;
        // commit writes synchronously, so the screen reads the flag.
        PreferenceFiles(app)
        PreferenceFiles.settings.edit().putBoolean("isBusinessMode", true).commit()
        val screen = open(buy(1))
        screen.click("Swipe to collect".also { screen.shows(it) })
        screen.shows("State: REDEEMED")
        // In business mode the count stays at the starting 7.
        screen.shows("Stamps: 7")
    }

    @Test
    fun ratingACollectedOrderOpensTheRatingScreen() {
        val orderId = buy(1)
        val screen = open(orderId)
        screen.click("Swipe to collect".also { screen.shows(it) })
        // the star bar: a tapped star fills up to it and opens the rating screen with its rating
        val star = { n: Int -> nodes(screen.window.decorView).firstOrNull { "star $n" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        waitUntil { star(5) != null }
        assertEquals(false, star(1)!!.config.getOrNull(SemanticsProperties.Selected))
        // Invokes star 4's click action directly on its semantics node.
        star(4)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Stars up to the tapped one become selected and those after it do not.
        waitUntil { star(4)?.config?.getOrNull(SemanticsProperties.Selected) == true && star(5)?.config?.getOrNull(SemanticsProperties.Selected) == false }
        var started: android.content.Intent? = null
        // The rating screen is started for result with request code 128.
        waitUntil { shadowOf(screen).nextStartedActivityForResult?.also { assertEquals(128, it.requestCode); started = it.intent } != null }
        val intent = started!!
        assertEquals(RatingActivity::class.java.name, intent.component?.className)
        assertEquals(orderId, (intent.getSerializableExtra("order") as Order).orderId)
        assertEquals(4, intent.getIntExtra("rating", 0))
        assertEquals(RatingSource.ORDER, intent.getSerializableExtra("source"))
    }

    @Test
    fun aFriendAcceptsAnInvitationFromItsLinkAndGivesTheOrderBack() {
        // A link id of share-7901 refers to invitation 7901 on the backend.
        val screen = start(Intent(app, SurpriseBagOrderActivity::class.java).putExtra("invitationFromDeeplink", "share-7901"))
        screen.shows("You are invited to collect an order")
        screen.click("Accept")
        screen.shows("Give back")
        // Accepting marks the invitation ACCEPTED on the server, and the order then shows as
        // delegated.
        assertEquals("ACCEPTED", backend.invitationState("7901"))
        screen.shows("State: COLLECTION_DELEGATED")
        screen.click("Give back")
        waitUntil({ backend.invitationState("7901") }) { backend.invitationState("7901") == "RETURNED" }
    }

    @Test
    fun theInvitedOrdersInfoAndStoreOpenFromTheInvitation() {
        val screen = start(Intent(app, SurpriseBagOrderActivity::class.java).putExtra("invitationFromDeeplink", "share-7901"))
        screen.click("Order info".also { screen.shows(it) })
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        waitUntil({ texts(shown()) }) { "About your order" in texts(shown()) }
        testing.click(shown(), "OK")
        waitUntil { shown() == null }
        screen.click("Corner Bakery - Harbour")
        // The invited order's store opens with store_id 501.
        assertEquals("501", shadowOf(screen).nextStartedActivity.getStringExtra("store_id"))
    }

    @Test
    fun theInvitedOrdersAllergensOpenFromTheNeedToKnowSheet() {
        val screen = start(Intent(app, SurpriseBagOrderActivity::class.java).putExtra("invitationFromDeeplink", "share-7901"))
        screen.click("What to know".also { screen.shows(it) })
        waitUntil({ windowTexts() }) { "Allergens" in windowTexts() }
        // Looks for a node that both carries the Allergens text and has a click action, since the
        // text alone may sit on a node without one.
        windowNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Allergens" } && node.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals("allergensCustomUrl", web.getStringExtra("DESTINATION"))
        assertEquals("https://allergens.example/2001", web.getStringExtra("URL"))
        assertTrue(events.contains("SCREEN_NEED_TO_KNOW"))
    }

    /** Semantics nodes of every window on screen (the sheet has its own). */
    private fun windowNodes() = shownWindows().flatMap { nodes(it) }

    /**
     * Flattens every text value of every node in every window into plain strings.
     */
    private fun windowTexts() = windowNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun anInvitationLinkThatLeadsNowhereShowsTheOrderUnavailable() {
        val screen = start(Intent(app, SurpriseBagOrderActivity::class.java).putExtra("invitationFromDeeplink", "share-0000"))
        screen.shows("This order is no longer available")
    }

    @Test
    fun anInvitationFromAnotherRegionIsNoError() = runBlocking {
        val graph = (app as TgtgApplication).appProviders
        // Delegates every call to the real client except the invitation lookup, which fails with
        // the region error code.
        val elsewhere = object : RemoteApiService by api {
            override suspend fun getInvitationFromDeeplink(invitationExternalId: String): Result<InvitationFromDeeplinkResponse> =
                Result.failure(ApiException("ENTITY_NOT_FOUND_IN_REGION", null, null))
        }
        val orders = graph.orderRepository.get() as OrderRepository
        // The view model is assembled by hand from the app's providers so it uses the failing
        // invitation repository.
        val viewModel = SurpriseBagOrderViewModel(SavedStateHandle(), orders, graph.userRepository.get() as UserRepository,
            InvitationRepository(elsewhere, orders), graph.analyticsLogger.get() as AnalyticsLogger, AppProviders.provideExperimentManager(graph),
            graph.storeFilterState.get() as StoreFilterState, AppProviders.provideOrderDatabase(graph), AppProviders.provideOrderService(graph),
            graph.geofenceManager.get() as GeofenceManager)
        val errors = mutableListOf<String?>()
        // An Unconfined collector starts at once, so errors emitted while the handler runs are
        // caught.
        val collecting = launch(Dispatchers.Unconfined) { viewModel.errors.collect { errors += (it as? ApiException)?.code } }
        HandleInvitationCoroutine(viewModel, "share-7901")()
        collecting.cancel()
        // The region failure sets notInSupportedRegion instead of reaching the errors flow.
        assertTrue(viewModel.notInSupportedRegion.value)
        assertFalse(errors.toString(), "ENTITY_NOT_FOUND_IN_REGION" in errors)
    }

    @Test
    fun theBuyerSharesACodeWithAFriendAndTakesItBack() {
        val orderId = buy(1)
        val screen = open(orderId)
        screen.click("Ask a friend".also { screen.shows(it) })
        screen.shows("Take back")
        var shared: Intent? = null
        waitUntil { shadowOf(screen).nextStartedActivity?.also { shared = it } != null }
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text is the store name followed by the invitation code, which refers to
        // invitation 7002 on the backend.
        assertEquals("Corner Bakery - Harbour: share-7002", text)
        assertEquals("PENDING", backend.invitationState("7002"))
        screen.click("Take back")
        screen.shows("Ask a friend")
        // Taking the code back disables the invitation on the server, and the button returns.
        assertEquals("DISABLED", backend.invitationState("7002"))
    }

    @Test
    fun theBuyerSharesTheSameCodeAgain() {
        val screen = open(buy(1))
        screen.click("Ask a friend".also { screen.shows(it) })
        screen.click("Share the code again".also { screen.shows(it) })
        val texts = mutableListOf<String?>()
        // Keeps collecting chooser texts until two have arrived, one per share.
        waitUntil({ texts }) {
            shadowOf(screen).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.let { texts += it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT) }
            texts.size == 2
        }
        assertEquals(texts[0], texts[1])
        assertTrue(events.contains("TEMP_BUTTON_ASK_A_FRIEND"))
    }

    @Test
    fun theScreenKeepsItsFlagOnceItHasShownAnOrder() {
        val before = open(null)
        // With no order id, checkData reports false.
        assertEquals(false, runBlocking { checkData(before.viewModel) })
        val shown = open(buy(1))
        shown.shows("Corner Bakery - Harbour")
        // Waits through the store's lock: an unlocked read while the first write renames its file in can fail (the
        // library's file read throws when the file appears between its open and its check), and the identity update writes nothing.
        waitUntil { runBlocking { shown.viewModel.preferencesStore.updateData { it }[SurpriseBagOrderViewModel.FLAG_KEY] == true } }
        val after = open(null)
        // A screen opened after an order was shown reads the flag as true, while the first
        // screen's value stays false.
        waitUntil { after.flag.value }
        assertEquals(false, before.flag.value)
    }
}
