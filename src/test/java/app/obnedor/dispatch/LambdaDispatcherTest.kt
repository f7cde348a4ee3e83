/*
 * Runs each LambdaDispatcher kind from its start against a BackendStub and checks what it leaves
 * behind. Kinds 20, 15, 4, 6 and 3 act on activities, fragments and compose state. Kind 23 drives
 * the Vibrator, and kinds 27 and 28 read serializer descriptors. Tests that touch the backend call
 * signIn first and then launch an activity. Any async result is awaited with waitUntil or by
 * idling the main looper before the asserts.
 */
package app.obnedor.dispatch

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.compose.runtime.mutableStateOf
import app.ui.items.MainDestination
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.SavedCardProvider
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import enums.EnumValuesSerializer
import haptics.CustomHapticPattern
import haptics.HapticAction
import json.JsonConfiguration
import json.JsonFormat
import kotlinx.serialization.descriptors.SerialDescriptor
import orders.ActiveOrderState
import orders.OrderInvitationState
import app.analytics.AnalyticsLogger
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefStoreInfo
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
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** The dispatcher's kinds, each followed from its start over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    /**
     * Launches MainActivity with its DESTINATION extra, so a test can open a given tab; DEFAULT is
     * used when none is passed.
     */
    private fun main(destination: MainDestination = MainDestination.DEFAULT): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("DESTINATION", destination)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun logOutSignsOutAndStartsSignInAfresh() {
        signIn(backend, loadUser = true)
        val activity = main(MainDestination.PROFILE)
        // single() fails the test if the profile tab shows no ProfileSettingsFragment or more than
        // one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProfileSettingsFragment>().single()
        // Starts as true, so reading false afterwards shows that kind 20 closed the popup.
        val popupShown = mutableStateOf(true)

        LambdaDispatcher(20, fragment, popupShown).invoke()
        // The popup's state was written outside a composition: Compose sends that write on through the main looper,
        // which must run before the test ends, or the message is dropped and later compositions never hear of writes.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(popupShown.value)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("fromLogout", false))
        // These three flags start sign-in in a fresh task and clear the old back stack. The flags
        // must match exactly, not just include these three.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deleteCardRemovesTheSavedCard() {
        signIn(backend)
        val activity = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().get()
        // Read again on each call, so every waitUntil sees the view model's current list; methods
        // without a card identifier are dropped.
        val cards = { activity.getPaymentOptionsViewModel().paymentMethods.value.mapNotNull { it.cardIdentifier } }
        // Waits for the first load, so the delete below runs against a list that already holds the
        // card.
        waitUntil { "card-7002" in cards() }

        LambdaDispatcher(15, activity, SavedPaymentMethod(SavedCardProvider.ADYEN, "card-7002")).invoke()

        // The screen reloads the list from the server once the card is gone there.
        waitUntil { "card-7002" !in cards() }
        // Exactly card-7001 is left, so one card was removed, not the whole list.
        assertEquals(listOf("card-7001"), cards())
    }

    @Test
    fun activeOrderBannerOpensTheOrderAndCloses() {
        signIn(backend)
        val activity = main()
        val banner = View(activity)
        // A plain View is set as the banner, so its visibility can be read after the dispatch
        // hides it.
        activity.orderBanner = banner

        LambdaDispatcher(4, ActiveOrderState(Order(orderId = "4501", orderType = OrderType.MAGICBAG)), activity).invoke()

        val started = shadowOf(activity).nextStartedActivity
        // The started screen gets the order id under ORDERID.
        assertEquals("4501", started.getStringExtra("ORDERID"))
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun hapticsPlayAnOddWaveformOfClampedPulses() {
        var tapped = false
        // Under Robolectric this returns a shadowed Vibrator whose state can be read back.
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        LambdaDispatcher(23, HapticAction({ tapped = true }, CustomHapticPattern(4, 500, 50)), vibrator).invoke()

        assertTrue(tapped)
        // Four pulses become five segments of 10 ms (the frequency is held at 100), on at 127 and off in turn.
        assertTrue(shadowOf(vibrator).isVibrating)
        // Five segments of 10 ms add up to the 50 ms total the shadow reports.
        assertEquals(50L, shadowOf(vibrator).milliseconds)
    }

    private enum class Size { Small, Large }

    @Test
    fun enumDescriptorsAndAlternativeNames() {
        // The serializer is built from the enum's constants in declaration order, so element 0 is
        // Small and element 1 is Large.
        val serializer = EnumValuesSerializer("Size", Size.values().map { it as Enum<*> }.toTypedArray())
        val descriptor = serializer.descriptor
        assertEquals(listOf("Small", "Large"), (0 until descriptor.elementsCount).map(descriptor::getElementName))

        @Suppress("UNCHECKED_CAST")
        val names = LambdaDispatcher(28, descriptor, JsonFormat(JsonConfiguration(caseInsensitiveEnums = true))).invoke() as Map<String, Int>
        assertEquals(mapOf("small" to 0, "large" to 1), names)
        // A default JsonFormat has case-insensitive enums off, so kind 28 yields an empty map.
        assertEquals(emptyMap<String, Int>(), LambdaDispatcher(28, descriptor, JsonFormat()).invoke())
        // Kind 27 takes a serial name and a serializer and returns a descriptor under that name.
        assertEquals("Size", (LambdaDispatcher(27, "Size", serializer).invoke() as SerialDescriptor).serialName)
    }
    @Test
    fun invitationBannerOpensTheInvitationAndTheOrdersAreTracked() {
        signIn(backend)
        val activity = main()
        val banner = View(activity)
        activity.orderBanner = banner

        // An invitation id goes before the order id.
        LambdaDispatcher(6, OrderInvitationState(Order(orderId = "4501", invitationId = "invitation-9300")), activity).invoke()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("invitation-9300", started.getStringExtra("invitationId"))
        // Only invitationId is set; ORDERID is absent, so reading it gives null.
        assertEquals(null, started.getStringExtra("ORDERID"))
        assertEquals(View.GONE, banner.visibility)

        // Kind 3 gets the activity and two brief orders; the second is built with no store or
        // item.
        LambdaDispatcher(3, activity, listOf(BriefOrder(BriefStoreInfo("Harbour Deli"), BriefItemInfo("4502")), BriefOrder())).invoke()
        // The analytics logger is read from the application's provider graph, the same one the
        // activity uses.
        val tracked = ((activity.application as com.app.tgtg.TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger).events.last()
        assertEquals("ACTION_TRACK_ORDER", tracked.name)
        // The last event's parameter values, in order, are the label Magic Bag followed by the
        // first order's store name and item id.
        assertEquals(listOf("Magic Bag", "Harbour Deli", "4502"), tracked.params.values.toList())
    }
}
