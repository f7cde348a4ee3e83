package com.app.tgtg.activities.itemview

import android.content.Context
import stubs.device.DeviceKeyStore
import javax.crypto.Cipher
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.gateway.local.LocalDatabase
import app.ui.items.CardDecryptor
import app.checkout.PaymentDialogFragment
import app.checkout.BiometricAuthCallback
import androidx.biometric.BiometricPrompt
import android.util.Base64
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
import app.data.UserRepository
import app.database.PaymentPrefs
import app.inject.Navigator
import com.app.tgtg.R
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.nodes
import testing.waitUntil

/** The item screen over the backend stand-in, opened as the browse cards open it. */
@RunWith(RobolectricTestRunner::class)
class ItemViewActivityTest {
    private val backend = BackendStub()

    init {
        RuntimeEnvironment.getApplication().apply {
            getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit().putString(ApiClient.BASE_URL, backend.baseUrl).commit()
            getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("sessionToken", backend.token).commit()
        }
        runBlocking { ((RuntimeEnvironment.getApplication() as TgtgApplication).appProviders.userRepositoryProvider.get() as UserRepository).loadUser() }
    }

    @After
    fun close() = backend.close()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the item screen for [itemId] through the navigator, as a card of the browse list does, once its item is shown. */
    private fun open(itemId: String, loaded: Boolean = true): ActivityController<ItemViewActivity> {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        Navigator.openItemView(activity = caller, itemId = itemId)
        val controller = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup()
        if (loaded) waitUntil({ texts(controller.get().binding.root) }) { controller.get().viewModel.isItemBound }
        return controller
    }

    private val analytics = (RuntimeEnvironment.getApplication() as TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger

    private fun favorites() = backend.user.getAsJsonArray("favorites").map { it.asString }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theItemsSectionsAreFilledFromTheBackend() {
        val screen = open("2301").get()
        waitUntil({ screen.binding.descriptionView.binding.descriptionText.maxLines }) { screen.binding.descriptionView.index > 0 }
        val shown = texts(screen.binding.root)
        listOf(
            "Harbour Deli", "Deli evening bag", "€4.50", "€15.00", "-70%", "4.6", "(120)", "Vegetarian",
            "Pier 2, 8000 Aarhus", "Rated 4.6 by 120 people", "Bring your own bag or container", "Allergens",
        ).forEach { assertTrue("$it in $shown", it in shown) }
        assertTrue(shown.toString(), shown.any { it.startsWith("Sandwiches, salads and cakes") })
        assertTrue(screen.binding.itemInfoView.contentDescription.startsWith("Harbour Deli... Deli evening bag... "))
        // nearby stores: the other stores' items on sale, each seen one reported once
        waitUntil({ "${screen.viewModel.nearbyStores.value?.map { it.information.itemId }} ${texts(screen.binding.nearByStoresExpView)}" }) { screen.viewModel.impressionTracker.pendingEvents.isNotEmpty() }
        val nearby = texts(screen.binding.nearByStoresExpView)
        assertTrue(nearby.toString(), "Corner Bakery - Harbour" in nearby && "Green Grocer" !in nearby)
        assertEquals(listOf("2001", "4401"), screen.viewModel.impressionTracker.pendingEvents.map { it.itemId })
        // the long description is collapsed to five lines and opens in full on a tap
        val description = screen.binding.descriptionView.binding
        assertEquals(5, description.descriptionText.maxLines)
        description.expandContainer.performClick()
        assertEquals(Int.MAX_VALUE, description.descriptionText.maxLines)
    }

    @Test
    fun aSoldOutItemShowsTheSoldOutViewAndCannotBeBought() {
        val screen = open("2002").get()
        assertEquals(View.VISIBLE, screen.binding.soldOutView.visibility)
        assertEquals(0.4f, screen.binding.coverImage.alpha)
        assertFalse(screen.binding.btnPositive.isEnabled)
        assertEquals(screen.getString(R.string.h4_item_sold_out), screen.binding.btnPositive.text)
    }

    @Test
    fun anUnknownItemShowsTheErrorAndLeaves() {
        val screen = open("9999", loaded = false).get()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.h4_pinned_string_b), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing || shadowOf(screen).nextStartedActivity?.component?.className == MainActivity::class.java.name)
    }

    @Test
    fun theFavouriteIsSetOnTheBackendAndShownOnReopen() {
        val screen = open("2001").get()
        assertFalse(screen.binding.itemViewFavIcon.isSelected)
        screen.binding.favoriteButton.performClick()
        waitUntil({ favorites() }) { "2001" in favorites() }
        assertTrue(screen.binding.itemViewFavIcon.isSelected)

        assertTrue(open("2001").get().binding.itemViewFavIcon.isSelected)
    }

    @Test
    fun shareSendsTheStoreAndItemName() {
        val screen = open("2001").get()
        screen.binding.shareButton.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Corner Bakery - Harbour - Bakery surprise bag", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aNewItemIdRestartsTheScreenOnThatItem() {
        val controller = open("2001")
        controller.newIntent(Intent(controller.get(), ItemViewActivity::class.java).putExtra("item_id", "2002"))
        assertTrue(controller.get().isFinishing)
        assertEquals("2002", shadowOf(controller.get()).nextStartedActivity.getStringExtra("item_id"))
    }

    /** The saved card's secret, stored encrypted as the app stores it when biometrics are turned on. */
    private fun storeCardSecret(card: PaymentMethods) {
        val encrypted = Cipher.getInstance(CardDecryptor.TRANSFORMATION).run {
            init(Cipher.ENCRYPT_MODE, DeviceKeyStore.getKeyPair(card.cardIdentifier!!).public)
            Base64.encodeToString(doFinal("card-token".toByteArray()), Base64.NO_WRAP)
        }
        val db = (RuntimeEnvironment.getApplication() as TgtgApplication).appProviders.provider22.get() as LocalDatabase
        db.openHelper.writableDatabase.execSQL("INSERT INTO biometric (userId, secret) VALUES (?, ?)", arrayOf(card.cardIdentifier, encrypted))
    }

    /** What the biometric prompt hands its callback when the user confirmed. */
    private fun promptResult(): BiometricPrompt.AuthenticationResult =
        BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)

    @Test
    fun buyingReservesInCheckoutAndTheAuthorizedPaymentEndsInTheOrder() {
        val screen = open("2301").get()
        screen.binding.btnPositive.performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        // the "need to know" event tells of the allergens, the container to bring and the later pickup day
        val needToKnow = analytics.events.last { it.name == "SCREEN_NEED_TO_KNOW" }
        assertEquals(listOf("Allergens", "Container_Required", "Future_Item"), needToKnow.params["KNOW_TYPE"])
        val sheet = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as PaymentSheetFragment
        fun sheetTexts() = nodes(sheet.view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        waitUntil({ sheetTexts() }) { sheet.viewModel.selectedPaymentMethod.value != null && "Reserve" in sheetTexts() && !sheet.viewModel.purchaseInProgress.value }
        assertTrue(sheetTexts().toString(), "Deli evening bag" in sheetTexts())

        nodes(sheet.view).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Reserve" } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { sheet.viewModel.getOrderId() != null }
        val orderId = sheet.viewModel.getOrderId()!!
        assertEquals("ACTIVE", backend.orderState(orderId))

        // the reserved order is paid in the payment dialog with the saved card, once the prompt confirms it
        waitUntil { screen.supportFragmentManager.findFragmentByTag("PAYMENT") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("PAYMENT") as PaymentDialogFragment
        waitUntil({ "${dialog.checkoutViewModel().paymentMethods.value} ${dialog.orderViewModel().orderId}" }) { dialog.checkoutViewModel().selectedPaymentMethod.value != null }
        val card = dialog.checkoutViewModel().selectedPaymentMethod.value!!
        storeCardSecret(card)
        BiometricAuthCallback(dialog, card).onAuthenticationSucceeded(promptResult())
        waitUntil { backend.paymentIds(orderId).isNotEmpty() }
        assertFalse(screen.viewModel.purchaseState.value == true)

        backend.authorizePayment(backend.paymentIds(orderId).single())
        waitUntil({ backend.paymentState(backend.paymentIds(orderId).single()) }) { screen.viewModel.purchaseState.value == true }
        assertEquals("ACTIVE", backend.orderState(orderId))
        assertTrue(screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")?.isAdded != true)
    }

    @Test
    fun aPendingPaymentIsResumedInTheEmbeddedPayment() {
        PaymentPrefs.pending = PaymentPrefs.PendingPayment(orderId = "3001", pending = true)
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        Navigator.openItemView(activity = caller, itemId = "2001", resumePaymentFlow = true)
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        waitUntil { screen.getEmbeddedPaymentFragment() != null }
        assertEquals("3001", screen.getEmbeddedPaymentFragment()!!.requireArguments().getString("orderId"))
        assertEquals("2001", screen.getEmbeddedPaymentFragment()!!.requireArguments().getString("itemId"))
        PaymentPrefs.pending = PaymentPrefs.PendingPayment()
    }
}
