package app.checkout

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.payment.CheckoutFixture
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import postpurchase.PostPurchaseState
import testing.nodes
import testing.waitUntil
import testing.texts

/** The payment screen the checkout sheet hands a reserved order on to, paying on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmbeddedPaymentFragmentTest {
    private val fixture = CheckoutFixture()
    private val backend = fixture.backend
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        // Each screen the test built is taken down, then the main looper runs 2 seconds of delayed
        // work before the fixture closes.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        fixture.close()
    }

    private fun click(view: () -> View?, text: String) {
        // Waits for the text first, since the composed content appears after the screen does.
        waitUntil({ texts(view()) }) { text in texts(view()) }
        nodes(view()).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun <A : FragmentActivity> open(type: Class<A>, itemId: String): A =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("itemId", itemId))
            .also { screens += it }.setup().get()

    /** Reserves in the screen's checkout sheet and presses pay in the payment screen: the order's payment is started. */
    private fun reserveAndPay(screen: FragmentActivity): Pair<EmbeddedPaymentFragment, String> {
        // The sheet is added under the tag "CHECKOUT" after the screen starts, not during it.
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as PaymentSheetFragment
        click({ sheet.view }, "Continue")
        // Reserve is pressed only once a payment method is chosen.
        waitUntil { sheet.viewModel.selectedPaymentMethod.value != null }
        click({ sheet.view }, "Reserve")
        // Waits for the fragment's view, not just the fragment, because the next click searches
        // that view.
        waitUntil { screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")?.view != null }
        val payment = screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment
        val orderId = payment.requireArguments().getString("orderId")!!
        click({ payment.view }, "Pay")
        waitUntil { backend.paymentIds(orderId).isNotEmpty() }
        // single() fails if pressing Pay started more than one payment.
        return payment to backend.paymentIds(orderId).single()
    }

    @Test
    fun anAuthorizedDonationEndsPaidAndShowsTheDonationSuccess() {
        val donation = open(DonationActivity::class.java, "2201")
        donation.binding.btnPositive.performClick()
        val (payment, paymentId) = reserveAndPay(donation)
        // The payment stays PENDING and the screen stays until the backend authorizes it.
        assertEquals("PENDING", backend.paymentState(paymentId))
        assertTrue(payment.isAdded)

        backend.authorizePayment(paymentId)
        waitUntil({ "${backend.paymentState(paymentId)} ${texts(payment.view)}" }) { !payment.isAdded }
        // The success screen is only recorded as a started activity, so it is built here from that
        // intent.
        val success = shadowOf(donation).nextStartedActivity
        assertEquals(PostPurchaseActivity::class.java.name, success.component!!.className)
        val host = Robolectric.buildActivity(PostPurchaseActivity::class.java, success).also { screens += it }.setup().get()
        waitUntil { host.supportFragmentManager.findFragmentByTag(PostPurchaseState.DONATION_SUCCESS.name) != null }
    }

    @Test
    fun anAuthorizedFlashSaleEndsPaidAndThePaymentScreenCloses() {
        val screen = open(FlashSalesItemActivity::class.java, "2101")
        waitUntil({ texts(screen.window.decorView) }) { "Harbour Sushi" in texts(screen.window.decorView) }
        // The item screen's button with this text opens the checkout sheet.
        click({ screen.window.decorView }, "Text 03b7")
        val (payment, paymentId) = reserveAndPay(screen)

        backend.authorizePayment(paymentId)
        waitUntil({ "${backend.paymentState(paymentId)} ${texts(payment.view)}" }) { !payment.isAdded }
        assertEquals("AUTHORIZED", backend.paymentState(paymentId))
        // Unlike the donation, a paid flash sale starts no follow-up screen.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aDeclinedPaymentIsShownAndThePaymentScreenStays() {
        val screen = open(FlashSalesItemActivity::class.java, "2101")
        waitUntil({ texts(screen.window.decorView) }) { "Harbour Sushi" in texts(screen.window.decorView) }
        click({ screen.window.decorView }, "Text 03b7")
        val (payment, paymentId) = reserveAndPay(screen)

        backend.declinePayment(paymentId, "Refused")
        waitUntil({ texts(payment.view) }) { "The payment didn't go through. Please try again." in texts(payment.view) }
        assertTrue(payment.isAdded)
        // Pay stays on screen, so the payment can be tried again.
        assertTrue("Pay" in texts(payment.view))
    }
}
