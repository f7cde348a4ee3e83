/*
 * Checks that running GooglePayAvailabilityCheck on a payment sheet selects the Google Pay method
 * when the GooglePayComponent provider reports it available, and selects nothing when it does not.
 * Each run sets the provider's static flag and builds a checkout view model from the fixture. It
 * attaches a sheet holding that view model to a bare activity, runs the check with the fixture's
 * payment methods and a price, idles the main looper, and reads back the selected payment type.
 */
package app.checkout

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.payment.CheckoutFixture
import app.payment.CheckoutViewModel
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GooglePayAvailabilityTest {
    private val fixture = CheckoutFixture()

    @After
    fun close() {
        // The flag is static on the provider, so it is reset after every test; otherwise one
        // test's setting would carry into the next.
        GooglePayComponent.PROVIDER.available = false
        fixture.close()
    }

    /** The sheet with [viewModel] in its view-model store, as the app's view-model factory would give it. */
    private fun sheetWith(viewModel: CheckoutViewModel): PaymentSheetFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return PaymentSheetFragment().also { sheet ->
            sheet.showsDialog = false
            // kept at CREATED: the sheet's content, which loads the checkout itself, is not shown
            activity.supportFragmentManager.beginTransaction().add(sheet, "CHECKOUT").setMaxLifecycle(sheet, Lifecycle.State.CREATED).commitNow()
            // This string matches the key ViewModelProvider uses for an unnamed CheckoutViewModel,
            // so any lookup through the sheet's store returns this instance instead of creating a
            // new one.
            sheet.viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + CheckoutViewModel::class.java.canonicalName, viewModel)
        }
    }

    private fun check(available: Boolean): String? = runBlocking {
        GooglePayComponent.PROVIDER.available = available
        val viewModel = fixture.checkoutViewModel("2001")
        val googlePayOnly = fixture.repository.getPaymentOptions("2001", PaymentMethodsRequest()).getOrThrow()
            .paymentMethods!!.map { it.copy(isPreferred = it.paymentType?.name == "GOOGLEPAY") }
        val price = PriceSpecification(Price("EUR", 2, 399))
        GooglePayAvailabilityCheck(sheetWith(viewModel), mutableStateOf(googlePayOnly), mutableStateOf(price)).run()
        // Idling runs any work the check queued on the main looper before the selection is read.
        shadowOf(Looper.getMainLooper()).idle()
        // This is null when no method was selected, which is what the unavailable case asserts.
        viewModel.selectedPaymentMethod.value?.paymentType?.name
    }

    @Test
    fun googlePayIsLeftOutWhileTheDeviceReportsItUnavailable() {
        assertNull(check(available = false))
    }

    @Test
    fun googlePayIsChosenWhenTheDeviceHasIt() {
        assertEquals("GOOGLEPAY", check(available = true))
    }
}
