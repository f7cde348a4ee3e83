/*
 * Tests the checkout flow against the BackendStub through CheckoutFixture: reserving and failing
 * to reserve an order, loading payment methods and prices, and delivery info. It also covers the
 * quantity stepper and aborting an order. Each test runs in runBlocking. Where work finishes on
 * the main thread, the main looper is idled or waitUntil polls before the asserts. Backend state
 * is checked directly through the stub.
 */
package app.payment

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.ui.items.ExperimentManager
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {
    private val fixture = CheckoutFixture()
    private val backend = fixture.backend

    @After
    fun close() = fixture.close()

    @Test
    fun reservationCreatesAnOrderOnTheBackend() = runBlocking {
        val users = fixture.users
        val viewModel = OrderReservationViewModel(
            SavedStateHandle(mapOf("item" to fixture.item("2001"))), users, fixture.analytics, fixture.repository, fixture.experiments,
        ).apply { quantity = 2 }
        CreateOrderCoroutine(viewModel, false).run()
        // Idling runs the main-thread part of the reservation, so the order id is in the saved
        // state before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val orderId = viewModel.savedStateHandle.get<String>("orderId")!!
        assertEquals("ACTIVE", backend.orderState(orderId))
        assertEquals(orderId, viewModel.orderId)
        assertEquals(CreateOrderResponse.CreateOrderState.SUCCESS, viewModel.createTracker.value)
        // Item 2001 starts with 3 available (the abort test sees 3 again after cancelling), so
        // reserving 2 leaves 1.
        assertEquals(1, fixture.item("2001").itemsAvailable)
    }

    @Test
    fun aReservationThatFailsIsReportedAndCreatesNothing() = runBlocking {
        val viewModel = OrderReservationViewModel(
            SavedStateHandle(mapOf("item" to fixture.item("2002"))), fixture.users, fixture.analytics, fixture.repository, fixture.experiments,
        )
        CreateOrderCoroutine(viewModel, false).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(viewModel.savedStateHandle.get<String>("orderId"))
        // Item 2002 fails to reserve, so no orderId is saved and the error state holds a
        // Throwable.
        assertTrue(viewModel.errorState().value is Throwable)
    }

    @Test
    fun paymentMethodsAndPricesLoad() = runBlocking {
        val viewModel = fixture.checkoutViewModel("2001")
        viewModel.loadPaymentMethods()
        val methods = viewModel.checkoutState.value
        assertEquals(listOf("CREDITCARD", "GOOGLEPAY", "CREDITCARD"), methods.map { it.paymentType?.name })
        assertEquals("braintree-client-token", viewModel.termsUrlOverride)
        // The first card method maps to the payment method type scheme.
        assertEquals("scheme", methods.first().toAdyenPaymentMethod().type)

        viewModel.selectDefaultPaymentMethods(false, null, methods)
        // With no preset choice, picking defaults selects card-7001.
        assertEquals("card-7001", viewModel.selectedPaymentMethod.value?.cardIdentifier)

        viewModel.quantityFlow.value = 3
        viewModel.loadPriceSpecification()
        assertEquals(2, viewModel.maxQuantity)
        // quantityFlow asks for 3, but after the price specification loads, maxQuantity is 2 and
        // the quantity reads 2, so the request is held at the maximum.
        assertEquals(2, viewModel.quantity.value)
        assertEquals(0, (viewModel.pickupWindow.value as com.app.tgtg.model.remote.payment.Price).minorUnits)
        assertFalse(viewModel.termsAccepted.value)

        // asking again returns at once; the answer comes later, on the main thread
        viewModel.priceSpecification = null
        viewModel.reserveItem()
        assertNull(viewModel.priceSpecification)
        // The chosen quantity of 2 is already recorded while the price specification is still
        // null.
        assertEquals(2, viewModel.selectedQuantity)
        waitUntil { viewModel.priceSpecification?.maxItemQuantityCount == 2 }
    }

    @Test
    fun deliveryInfoLoadsTheDefaultAddress() = runBlocking {
        val viewModel = fixture.checkoutViewModel("2001")
        viewModel.loadDeliveryInfo()
        assertEquals("6001", viewModel.selectedAddress.value?.userAddressId)
        assertTrue(viewModel._showSheet)
    }

    @Test
    fun quantityStepperStaysWithinTheMaximum() = runBlocking {
        val viewModel = fixture.checkoutViewModel("2001").apply { maxQuantity = 2 }
        CounterIncrementCoroutine(viewModel).run()
        CounterIncrementCoroutine(viewModel).run()
        // Two increments with a maximum of 2 stop at 2.
        assertEquals(2, viewModel.quantity.value)
        viewModel.countdown()
        viewModel.countdown()
        // From 2, the first countdown gives 1 and the second leaves it at 1, so the count doesn't
        // drop below 1.
        assertEquals(1, viewModel.quantity.value)
    }

    @Test
    fun anAbortCancelsTheOrder() = runBlocking {
        val viewModel = fixture.checkoutViewModel("2001")
        // The order is created through the repository directly, so the abort below has a real
        // order on the backend to cancel.
        val orderId = fixture.repository.createOrder("2001", 1).getOrThrow().order!!.orderId
        viewModel.savedStateHandle["orderId"] = orderId

        AbortOrderCoroutine(viewModel, orderId).run()
        assertEquals("CANCELLED", backend.orderState(orderId))
        assertNull(viewModel.getOrderId())
        // Cancelling the one reserved unit brings item 2001 back to 3 available.
        assertEquals(3, fixture.item("2001").itemsAvailable)

        AbortOrderCoroutine(viewModel, "9999").run()
        // An unknown order id makes the abort fail, and isAbortFailed records that.
        assertTrue(viewModel.isAbortFailed)
        // Deleting the order already cancelled above reports ALREADY_CANCELLED instead of failing.
        assertEquals(CancelOrderState.ALREADY_CANCELLED, fixture.repository.deleteOrder(orderId).getOrThrow().state)
    }
}
