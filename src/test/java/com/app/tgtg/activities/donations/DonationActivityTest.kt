/*
 * Opens DonationActivity against a CheckoutFixture backend, either from a DonationCardView's
 * action or from an itemId extra. On the card path, the item is read from the fixture and handed
 * to the card in a DiscoverBucket. ViewActionHandler then starts the screen from MainActivity, and
 * the test follows the PaymentSheetFragment's Compose checkout until an order exists on the
 * backend. Other cases check that the resume flag attaches the embedded payment fragment, and that
 * a missing extra shows an error toast and closes the screen. A last case checks that system back
 * is ignored while the screen's own back button closes it.
 */
package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.browse.listing.ViewActionHandler
import app.checkout.PaymentSheetFragment
import app.payment.CheckoutFixture
import cards.DonationCardView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.nodes
import testing.waitUntil

/** The donation screen, opened from a donation card or by item id against the backend stand-in's charity item. */
@RunWith(RobolectricTestRunner::class)
class DonationActivityTest {
    private val fixture = CheckoutFixture()

    @After
    fun close() = fixture.close()

    @Test
    fun aDonationCardOpensTheDonationWhosePositiveButtonOpensCheckout() {
        // fixture.item suspends, so the test blocks until the item is ready before building the
        // card.
        val item = runBlocking { fixture.item("2201") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = DonationCardView(main).apply { bucket = DiscoverBucket(donation = item) }
        // Invoking the handler on the card starts the donation screen from main, which is read
        // back as main's next started activity.
        ViewActionHandler(20, card).invoke(card)

        // Building the screen from the card's intent shows that its extras are enough to display
        // the item.
        val donation = Robolectric.buildActivity(DonationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("City Food Bank", donation.binding.donationInfo.storeName.text.toString())
        assertEquals("Pasta, rice and tinned goods for the food bank", donation.binding.donationInfo.description.text.toString())

        donation.binding.btnPositive.performClick()
        // The checkout sheet is added as a fragment only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = donation.supportFragmentManager.findFragmentByTag("CHECKOUT") as PaymentSheetFragment
        assertEquals("2201", sheet.requireArguments().getParcelable<BasicItem>("item")!!.information.itemId)
        assertEquals("adyencheckout://donation.example", sheet.requireArguments().getString("return_url"))
        assertEquals("donation", sheet.requireArguments().getString("source"))

        // checkout runs on the stand-in: past the allergens, reserving makes the donation's order
        click(sheet, "Continue")
        // The payment method and the Reserve button load asynchronously, so Reserve is pressed
        // only when both are there.
        waitUntil({ texts(sheet) }) { sheet.viewModel.selectedPaymentMethod.value != null && "Reserve" in texts(sheet) }
        click(sheet, "Reserve")
        // The order id is set once the reservation completes, and the backend then reports that
        // order as ACTIVE.
        waitUntil { sheet.viewModel.getOrderId() != null }
        assertEquals("ACTIVE", fixture.backend.orderState(sheet.viewModel.getOrderId()!!))
    }

    private fun texts(sheet: PaymentSheetFragment) =
        nodes(sheet.view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Unlike a child-label search, this matches only a node that carries both the text and the
     * click action itself.
     */
    private fun click(sheet: PaymentSheetFragment, text: String) {
        waitUntil({ texts(sheet) }) { text in texts(sheet) }
        nodes(sheet.view).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun anItemIdLoadsTheDonationFromTheBackendAndAPendingPaymentResumes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DonationActivity::class.java)
            .putExtra("itemId", "2201").putExtra("resumePaymentFlow", true)
        val donation = Robolectric.buildActivity(DonationActivity::class.java, intent).setup().get()
        // The store name is there right after setup, so loading by item id completes within setup.
        assertEquals("City Food Bank", donation.binding.donationInfo.storeName.text.toString())
        // The main looper has to run before the resumed payment fragment is attached.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(donation.getEmbeddedPaymentFragment() != null)
    }

    @Test
    fun withNeitherExtraTheScreenSaysSoAndCloses() {
        val donation = Robolectric.buildActivity(DonationActivity::class.java).setup().get()
        // With neither itemId nor an item passed, the screen shows the generic error string as a
        // toast and finishes during setup.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(donation.isFinishing)
    }

    @Test
    fun systemBackLeavesTheScreenOpen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DonationActivity::class.java).putExtra("itemId", "2201")
        val donation = Robolectric.buildActivity(DonationActivity::class.java, intent).setup().get()
        // System back is consumed without finishing. Only the screen's own back button at ibBack
        // closes it.
        donation.onBackPressedDispatcher.onBackPressed()
        assertTrue(!donation.isFinishing)
        donation.binding.ibBack.performClick()
        assertTrue(donation.isFinishing)
    }
}
