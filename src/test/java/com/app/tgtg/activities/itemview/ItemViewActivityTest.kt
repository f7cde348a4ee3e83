/*
 * Covers ItemViewActivity under Robolectric against a BackendStub with a loaded user. It checks
 * sections bound from backend data, sold-out and unknown items, the favourite, share, a new item
 * id, and the checkout and payment flow. open launches the screen as a browse card does: Navigator
 * starts it from a themed plain AppCompatActivity, ItemViewActivity is built from the recorded
 * intent, and open waits until the view model reports its item bound. Classic views are read by a
 * recursive walk over visible TextViews, while the Compose checkout and payment sheets are read
 * and clicked through semantics nodes. The payment tests move between the CHECKOUT sheet, the
 * embedded payment fragment and the PAYMENT dialog, and check the order and payment states held by
 * the stub.
 */
package com.app.tgtg.activities.itemview

import stubs.device.DeviceKeyStore
import javax.crypto.Cipher
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.gateway.local.LocalDatabase
import app.ui.items.CardDecryptor
import app.checkout.PaymentDialogFragment
import app.checkout.BiometricAuthCallback
import androidx.biometric.BiometricPrompt
import android.util.Base64
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.checkout.PaymentSheetFragment
import app.analytics.AnalyticsLogger
import app.database.PaymentPrefs
import app.inject.Navigator
import app.api.RemoteApiService
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import dialogs.CheckoutDialogFactory
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.R
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.nodes
import testing.waitUntil
import testing.signIn
import kotlinx.coroutines.runBlocking

/** The item screen over the backend stand-in, opened as the browse cards open it. */
@RunWith(RobolectricTestRunner::class)
class ItemViewActivityTest {
    private val backend = BackendStub()

    /**
     * Initialisers and init blocks run in declaration order, so sign-in happens after backend
     * exists and before the analytics field below is read.
     */
    init {
        signIn(backend, loadUser = true)
    }

    @After
    fun close() = backend.close()

    /**
     * Collects text depth-first and skips any view that is not VISIBLE together with its whole
     * subtree, so hidden or GONE sections add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the item screen for [itemId] through the navigator, as a card of the browse list does, once its item is shown. */
    private fun open(itemId: String, loaded: Boolean = true): ActivityController<ItemViewActivity> {
        // AppCompatActivity needs an AppCompat theme to be created, so the app theme is set before
        // setup.
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Navigator starts the item screen for a result. Robolectric only records that start, so
        // the next line builds the activity from the recorded intent.
        Navigator.openItemView(activity = caller, itemId = itemId)
        val controller = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup()
        // With loaded false the wait is skipped, for ids whose item never binds.
        if (loaded) waitUntil({ texts(controller.get().binding.root) }) { controller.get().viewModel.isItemBound }
        return controller
    }

    private val analytics = (RuntimeEnvironment.getApplication() as TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger

    /**
     * Reads the favourite ids straight from the stub's user JSON, without going through the app.
     */
    private fun favorites() = backend.user.getAsJsonArray("favorites").map { it.asString }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theItemsSectionsAreFilledFromTheBackend() {
        // Runs in native graphics mode, so text is actually measured and the five-line collapse
        // checked below has real lines to count.
        val screen = open("2301").get()
        waitUntil({ screen.binding.descriptionView.binding.descriptionText.maxLines }) { screen.binding.descriptionView.index > 0 }
        val shown = texts(screen.binding.root)
        listOf(
            "Harbour Deli", "Deli evening bag", "€4.50", "€15.00", "-70%", "4.6", "(120)", "Vegetarian",
            "Pier 2, 8000 Aarhus", "Rated 4.6 by 120 people", "Bring your own bag or container", "Allergens",
        ).forEach { assertTrue("$it in $shown", it in shown) }
        // Matched on a prefix, because the shown description runs on past this start.
        assertTrue(shown.toString(), shown.any { it.startsWith("Sandwiches, salads and cakes") })
        assertTrue(screen.binding.itemInfoView.contentDescription.startsWith("Harbour Deli... Deli evening bag... "))
        // The content description joins its parts with "... ", and the original price comes before
        // the discounted one.
        assertTrue(screen.binding.itemInfoView.contentDescription.contains("Original price €15.00... Discounted price €4.50... "))
        // the info view bound to an item without an old price, then to one with it, shows it again
        val item = screen.viewModel.item.value as com.app.tgtg.model.remote.item.response.Item
        // copy clears only displayValue. The empty object compiles because ItemInfoClickedCallback
        // requires no member to be overridden.
        screen.binding.itemInfoView.bindItem(item.copy(information = item.information.copy(displayValue = null)), object : itemmodules.ItemInfoClickedCallback {})
        screen.binding.itemInfoView.bindItem(item, object : itemmodules.ItemInfoClickedCallback {})
        assertEquals(View.VISIBLE, screen.binding.itemInfoView.binding.tvOldPrice.visibility)
        // nearby stores: the other stores' items on sale, each seen one reported once
        waitUntil({ "${screen.viewModel.nearbyStores.value?.map { it.information.itemId }} ${texts(screen.binding.nearByStoresExpView)}" }) { screen.viewModel.impressionTracker.pendingEvents.isNotEmpty() }
        val nearby = texts(screen.binding.nearByStoresExpView)
        assertTrue(nearby.toString(), "Corner Bakery - Harbour" in nearby && "Green Grocer" !in nearby)
        // Exactly two pending impressions, in order, one for each nearby item shown, so no item
        // seen is reported twice.
        assertEquals(listOf("2001", "4401"), screen.viewModel.impressionTracker.pendingEvents.map { it.itemId })
        // the long description is collapsed to five lines and opens in full on a tap
        val description = screen.binding.descriptionView.binding
        assertEquals(5, description.descriptionText.maxLines)
        description.expandContainer.performClick()
        // Int.MAX_VALUE is how the expanded state lifts the line limit.
        assertEquals(Int.MAX_VALUE, description.descriptionText.maxLines)
    }

    @Test
    fun theFontScaleIsOneOnThisScreenOnly() {
        RuntimeEnvironment.setFontScale(1.5f)
        // The screen is built after the system scale is set to 1.5, yet it reports 1.0, while the
        // application keeps 1.5.
        assertEquals(1.0f, open("2301").get().resources.configuration.fontScale)
        assertEquals(1.5f, RuntimeEnvironment.getApplication().resources.configuration.fontScale)
    }

    @Test
    fun aSoldOutItemShowsTheSoldOutViewAndCannotBeBought() {
        val screen = open("2002").get()
        assertEquals(View.VISIBLE, screen.binding.soldOutView.visibility)
        // Sold out shows the overlay, dims the cover to 0.4 alpha, and disables the buy button
        // with the sold-out label.
        assertEquals(0.4f, screen.binding.coverImage.alpha)
        assertFalse(screen.binding.btnPositive.isEnabled)
        assertEquals(screen.getString(R.string.h4_item_sold_out), screen.binding.btnPositive.text)
    }

    @Test
    fun anUnknownItemShowsTheErrorAndLeaves() {
        // 9999 matches no item at the stub, so open must not wait for binding.
        val screen = open("9999", loaded = false).get()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.h4_pinned_string_b), ShadowToast.getTextOfLatestToast())
        // Either outcome passes: the screen is finishing, or it has started MainActivity.
        assertTrue(screen.isFinishing || shadowOf(screen).nextStartedActivity?.component?.className == MainActivity::class.java.name)
    }

    @Test
    fun theFavouriteIsSetOnTheBackendAndShownOnReopen() {
        val screen = open("2001").get()
        assertFalse(screen.binding.itemViewFavIcon.isSelected)
        screen.binding.favoriteButton.performClick()
        waitUntil({ favorites() }) { "2001" in favorites() }
        assertTrue(screen.binding.itemViewFavIcon.isSelected)

        // A fresh ItemViewActivity is built on reopen, so the selected icon comes from backend
        // state, not from the first screen's views.
        assertTrue(open("2001").get().binding.itemViewFavIcon.isSelected)
    }

    @Test
    fun shareSendsTheStoreAndItemName() {
        val screen = open("2001").get()
        screen.binding.shareButton.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The text is read from the intent wrapped in the chooser's EXTRA_INTENT. It joins "Corner
        // Bakery - Harbour" and "Bakery surprise bag" with " - ".
        assertEquals("Corner Bakery - Harbour - Bakery surprise bag", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aNewItemIdRestartsTheScreenOnThatItem() {
        val controller = open("2001")
        // A new item_id is not rebound in place: the screen finishes and starts itself again for
        // the new id.
        controller.newIntent(Intent(controller.get(), ItemViewActivity::class.java).putExtra("item_id", "2002"))
        assertTrue(controller.get().isFinishing)
        assertEquals("2002", shadowOf(controller.get()).nextStartedActivity.getStringExtra("item_id"))
    }

    /**
     * The Compose counterpart of texts: every semantics text of every node under the view,
     * flattened.
     */
    private fun sheetTexts(view: View?) = nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Matches on text first, then requires a click action, and invokes that action directly; first
     * throws when nothing matches.
     */
    private fun click(view: View?, text: String) = nodes(view).first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun buyingReservesInCheckoutAndTheAuthorizedPaymentEndsInTheOrder() {
        val screen = open("2301").get()
        screen.binding.btnPositive.performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        // the "need to know" event tells of the allergens, the container to bring and the later pickup day
        val needToKnow = analytics.events.last { it.name == "SCREEN_NEED_TO_KNOW" }
        // The three KNOW_TYPE values are logged in this order for item 2301.
        assertEquals(listOf("Allergens", "Container_Required", "Future_Item"), needToKnow.params["KNOW_TYPE"])
        val sheet = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as PaymentSheetFragment
        // Waits for three things: a payment method chosen, Reserve shown, and no purchase running.
        // A click taken before these hold could be lost.
        waitUntil({ sheetTexts(sheet.view) }) { sheet.viewModel.selectedPaymentMethod.value != null && "Reserve" in sheetTexts(sheet.view) && !sheet.viewModel.purchaseInProgress.value }
        assertTrue(sheetTexts(sheet.view).toString(), "Deli evening bag" in sheetTexts(sheet.view))

        click(sheet.view, "Reserve")
        waitUntil { sheet.viewModel.getOrderId() != null }
        val orderId = sheet.viewModel.getOrderId()!!
        // Reserving creates the order at the stub in the ACTIVE state, before any payment exists.
        assertEquals("ACTIVE", backend.orderState(orderId))

        // the reserved order is paid in the embedded payment, the one payment screen, as on the donation and flash sale screens
        waitUntil { screen.getEmbeddedPaymentFragment()?.view != null }
        val payment = screen.getEmbeddedPaymentFragment()!!
        // The embedded payment receives the reserved order's id as its orderId argument.
        assertEquals(orderId, payment.requireArguments().getString("orderId"))
        waitUntil({ sheetTexts(payment.view) }) { "Pay" in sheetTexts(payment.view) }
        click(payment.view, "Pay")
        waitUntil { backend.paymentIds(orderId).isNotEmpty() }
        // Pay creates a payment at the stub, but the purchase is not marked done while that
        // payment is unauthorised.
        assertFalse(screen.viewModel.purchaseState.value == true)

        val paymentId = backend.paymentIds(orderId).single()
        // Authorising the single payment at the stub is what lets purchaseState become true.
        backend.authorizePayment(paymentId)
        waitUntil({ backend.paymentState(paymentId) }) { screen.viewModel.purchaseState.value == true }
        assertEquals("AUTHORIZED", backend.paymentState(paymentId))
        // The order stays ACTIVE after the payment is authorised.
        assertEquals("ACTIVE", backend.orderState(orderId))
        waitUntil { !payment.isAdded }
        // After success the embedded fragment is removed, and no PAYMENT dialog remains.
        assertNull(screen.supportFragmentManager.findFragmentByTag("PAYMENT"))
    }

    @Test
    fun aPaymentDialogWhosePromptCannotConfirmTheCardGivesTheItemBackToTheCheckoutSheet() {
        val screen = open("2301").get()
        val api = (RuntimeEnvironment.getApplication() as TgtgApplication).appProviders.remoteApiService.get() as RemoteApiService
        // An order for one of item 2301 is created through the API, outside the UI, to hand to the
        // dialog.
        val orderId = runBlocking { api.createOrder("2301", CreateOrderRequest(1)).getOrThrow().order!!.orderId }
        // Shown under the PAYMENT tag, the same tag that the success test checks is gone at the
        // end.
        CheckoutDialogFactory.newPaymentDialog(screen.viewModel.item.value!!, orderId, "adyencheckout://com.app.tgtg.itemview")
            .show(screen.supportFragmentManager, "PAYMENT")

        // this device has no biometrics: the prompt for the saved card ends in an error, so the card is not paid with
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as PaymentSheetFragment
        // isBackFromBiometrics in the new sheet's arguments marks that it was reopened from the
        // dialog.
        assertTrue(sheet.requireArguments().getBoolean("isBackFromBiometrics"))
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // No payment was created for the order.
        assertTrue(backend.paymentIds(orderId).isEmpty())
    }

    @Test
    fun aPaymentDialogWithNoCardToConfirmGivesTheItemBackToTheCheckoutSheet() {
        val screen = open("2301").get()
        val api = (RuntimeEnvironment.getApplication() as TgtgApplication).appProviders.remoteApiService.get() as RemoteApiService
        // Deletes the saved card at the stub so the dialog has no card; getOrThrow fails the test
        // if the delete fails.
        runBlocking { api.deleteSavedCard(DeleteCardRequest("ADYEN", "card-7001")).getOrThrow() }
        // Passes no order id this time.
        CheckoutDialogFactory.newPaymentDialog(screen.viewModel.item.value!!, null, "adyencheckout://com.app.tgtg.itemview")
            .show(screen.supportFragmentManager, "PAYMENT")

        // the dialog hands the item back, and the screen opens the checkout sheet again, which says the payment failed
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as PaymentSheetFragment
        assertTrue(sheet.requireArguments().getBoolean("isBackFromBiometrics"))
        waitUntil { screen.supportFragmentManager.findFragmentByTag("PAYMENT") == null }
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(screen.getString(R.string.payment_failed_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // The reopened sheet is not left in a running purchase.
        assertFalse(sheet.viewModel.purchaseInProgress.value)
    }

    @Test
    fun aPendingPaymentIsResumedInTheEmbeddedPayment() {
        // PaymentPrefs.pending is global state, so it is set before the launch and reset at the
        // end of the test.
        PaymentPrefs.pending = PaymentPrefs.PendingPayment(orderId = "3001", pending = true)
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // resumePaymentFlow makes the screen open the embedded payment for the pending order at
        // once.
        Navigator.openItemView(activity = caller, itemId = "2001", resumePaymentFlow = true)
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        waitUntil { screen.getEmbeddedPaymentFragment() != null }
        assertEquals("3001", screen.getEmbeddedPaymentFragment()!!.requireArguments().getString("orderId"))
        // The resumed payment carries both the pending order id and the item id it was opened
        // with.
        assertEquals("2001", screen.getEmbeddedPaymentFragment()!!.requireArguments().getString("itemId"))
        PaymentPrefs.pending = PaymentPrefs.PendingPayment()
    }
}
