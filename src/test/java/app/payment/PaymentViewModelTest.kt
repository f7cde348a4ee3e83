/*
 * Tests the payment view model and its handlers against a stubbed checkout backend. Each test
 * creates an order through the fixture's repository, drives a handler or view-model method, then
 * checks the UI event stream, paidOrderId, errors and what the backend stub recorded. The fixture
 * wraps the remote API so that the first offlineCalls authorization calls and the first
 * offlineStatusCalls status calls fail with UnknownHostException, counting every call. Tests set
 * those limits before building a view model. JUnit makes a new instance per test, so the counters
 * start at zero each time.
 */
package app.payment

import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.api.RemoteApiService
import app.biometric.PaymentAbortedEvent
import app.biometric.PaymentAuthorizedEvent
import app.biometric.PaymentFailedEvent
import app.ui.items.CardDecryptor
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import java.net.UnknownHostException
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import network.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.device.DeviceKeyStore

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {
    /** Additional authorization calls made, and how many of the first ones fail as if offline. */
    private var authCalls = 0
    private var offlineCalls = 0
    /**
     * Payment status requests made, and how many of the first ones fail as if offline, counted the
     * same way as the two fields above.
     */
    private var statusCalls = 0
    private var offlineStatusCalls = 0
    /**
     * Every call goes to the wrapped service except these two. The ++ runs before the comparison,
     * so with a limit of 1 the first call sees 1 <= 1 and fails, and the second sees 2 and reaches
     * the backend.
     */
    private val fixture = CheckoutFixture { api ->
        object : RemoteApiService by api {
            override suspend fun submitPaymentAdditionalAuthorization(paymentId: String, extraAuth: AdditionalAuthRequest): Result<Payments> =
                if (++authCalls <= offlineCalls) Result.failure(UnknownHostException("offline"))
                else api.submitPaymentAdditionalAuthorization(paymentId, extraAuth)
            override suspend fun getPayment(paymentId: String): Result<Payments> =
                if (++statusCalls <= offlineStatusCalls) Result.failure(UnknownHostException("offline")) else api.getPayment(paymentId)
        }
    }
    /**
     * The stub behind the fixture, used to read payment state and to authorize payments directly,
     * outside the view model.
     */
    private val backend = fixture.backend
    private val payload = AuthorizationPayload("encrypted-card", "CREDITCARD", "adyenAuthorizationPayload", null)

    @Before
    fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun close() {
        Dispatchers.resetMain()
        fixture.close()
    }

    /**
     * First payment method offered for item "2001"; getOrThrow and !! make a failed or empty
     * response fail the test.
     */
    private suspend fun savedCard(): PaymentMethods =
        fixture.repository.getPaymentOptions("2001", PaymentMethodsRequest()).getOrThrow().paymentMethods!!.first()

    /**
     * Creates an order for item "2001" and returns its id; a backend failure fails the test
     * through getOrThrow.
     */
    private suspend fun newOrder(): String = fixture.repository.createOrder("2001", 1).getOrThrow().order!!.orderId

    /**
     * Polls every 20 ms until the order has a payment, because payment creation runs in another
     * coroutine. It has no timeout of its own, so a payment that never appears hangs the test.
     */
    private suspend fun firstPaymentOf(orderId: String): String {
        while (backend.paymentIds(orderId).isEmpty()) delay(20)
        return backend.paymentIds(orderId).first()
    }

    @Test
    fun aPaymentStaysUnpaidAndThePollEndsOnTimeOut() = runBlocking {
        val orderId = newOrder()
        val viewModel = fixture.paymentViewModel(mapOf("returnUrl" to "app://return")).apply { timeoutMillis = 0 }
        LegacyPaymentHandler(viewModel, orderId, payload, savedCard()).handle()

        assertEquals(PaymentAbortedEvent, viewModel.uiEvents.events.first())
        assertNull(viewModel.paidOrderId.value)
        assertEquals("PENDING", backend.paymentState(backend.paymentIds(orderId).single()))
    }

    @Test
    fun aPaymentCompletesWhenAuthorizedAndThePollEndsThere() = runBlocking {
        val orderId = newOrder()
        val viewModel = fixture.paymentViewModel(mapOf("orderId" to orderId))
        viewModel.selectPaymentMethod(savedCard())
        // The handler runs on Default so that runBlocking's thread stays free to wait for the
        // payment and authorize it while the handler polls.
        val paying = launch(Dispatchers.Default) { PaymentResponseHandler(viewModel, orderId, listOf(Payments())).handle() }
        val paymentId = firstPaymentOf(orderId)
        assertFalse(PaymentAuthorizationCheck(viewModel).isAuthorized())

        backend.authorizePayment(paymentId)
        // withTimeout bounds the wait, so a poll that never sees the authorization fails after 10
        // s instead of hanging.
        withTimeout(10_000) { paying.join() }
        assertEquals(PaymentAuthorizedEvent("ADYEN"), viewModel.uiEvents.events.first())
        assertEquals(orderId, viewModel.paidOrderId.value)
        assertTrue(PaymentAuthorizationCheck(viewModel).isAuthorized())
    }

    @Test
    fun aFailedStatusRequestDoesNotEndThePoll() = runBlocking {
        val orderId = newOrder()
        val paymentId = fixture.repository.createMultiPayment(orderId, listOf(Payments())).getOrThrow().payments.single().paymentId
        backend.authorizePayment(paymentId)
        // With one offline status call, the first poll fails and the second sees the already
        // authorized payment. pollOrderStatus is awaited, so exactly 2 calls have been made when
        // it returns.
        offlineStatusCalls = 1
        val viewModel = fixture.paymentViewModel()

        viewModel.pollOrderStatus(paymentId)
        assertEquals(2, statusCalls)
        assertEquals(PaymentAuthorizedEvent(""), withTimeout(1_000) { viewModel.uiEvents.events.first() })
    }

    @Test
    fun additionalAuthorizationIsRetriedOnceAfterANetworkFailure() = runBlocking {
        val orderId = newOrder()
        val paymentId = fixture.repository.createMultiPayment(orderId, listOf(Payments())).getOrThrow().payments.single().paymentId
        backend.authorizePayment(paymentId)
        // The first authorization attempt fails offline and the view model retries in retryJob;
        // the second attempt succeeds, so there are 2 calls, no error and a paid order.
        offlineCalls = 1
        val viewModel = fixture.paymentViewModel()

        viewModel.authorizePayment(paymentId, "threeDS2", payload)
        // retryJob!! fails the test if no retry was scheduled.
        withTimeout(10_000) { viewModel.retryJob!!.join() }
        assertEquals(2, authCalls)
        assertNull(viewModel.errors.value)
        assertEquals(orderId, viewModel.paidOrderId.value)
    }

    @Test
    fun aSecondNetworkFailureIsReportedWithoutAnotherRetry() = runBlocking {
        val orderId = newOrder()
        val paymentId = fixture.repository.createMultiPayment(orderId, listOf(Payments())).getOrThrow().payments.single().paymentId
        // Both attempts fail. authCalls staying at 2 shows there is no third try, and the last
        // error is what the view model reports.
        offlineCalls = 2
        val viewModel = fixture.paymentViewModel()

        viewModel.authorizePayment(paymentId, "threeDS2", payload)
        withTimeout(10_000) { viewModel.retryJob!!.join() }
        assertEquals(2, authCalls)
        assertTrue(viewModel.errors.value?.error is UnknownHostException)
        assertNull(viewModel.paidOrderId.value)
    }

    /** Stores the card's secret as the server hands it out: encrypted with the card's public key. */
    private fun storeCardSecret(card: PaymentMethods, secret: String) {
        // Encrypts with the public key of the device key pair for the card's identifier, using the
        // transformation CardDecryptor names. Base64 with NO_WRAP keeps the result on one line for
        // the column value.
        val encrypted = Cipher.getInstance(CardDecryptor.TRANSFORMATION).run {
            init(Cipher.ENCRYPT_MODE, DeviceKeyStore.getKeyPair(card.cardIdentifier!!).public)
            Base64.encodeToString(doFinal(secret.toByteArray()), Base64.NO_WRAP)
        }
        // Writes the row straight into the biometric table, keyed by the card identifier in the
        // userId column.
        fixture.db.openHelper.writableDatabase.execSQL("INSERT INTO biometric (userId, secret) VALUES (?, ?)", arrayOf(card.cardIdentifier, encrypted))
    }

    @Test
    fun biometricSavedCardPaymentSendsTheDecryptedCardSecret() = runBlocking {
        val card = savedCard()
        storeCardSecret(card, "card-token")
        val keyPair = DeviceKeyStore.getKeyPair(card.cardIdentifier!!)
        val orderId = newOrder()
        val viewModel = fixture.paymentViewModel(mapOf("itemId" to "2001", "returnUrl" to "app://return"))

        // With the key pair that matches the stored secret, orderCompleted decrypts "card-token"
        // and sends it as paymentMethod in the payment authorization.
        viewModel.orderCompleted(card, keyPair, "scheme", orderId, 0L, "SURPLUS", null)
        val authorization = backend.paymentAuthorization(firstPaymentOf(orderId))
        // Cancels the view model's coroutines once the authorization has been read, so nothing
        // keeps running past the test.
        viewModel.viewModelScope.cancel()
        // The authorization body is passed as the assertion message, so a failure prints what was
        // sent.
        assertTrue(authorization, authorization.contains("\"paymentMethod\":\"card-token\""))
        assertTrue(authorization, authorization.contains("card-7001"))
    }

    @Test
    fun aCardSecretThatCannotBeDecryptedFailsThePayment() = runBlocking {
        val card = savedCard()
        storeCardSecret(card, "card-token")
        val orderId = newOrder()
        val viewModel = fixture.paymentViewModel()

        // The key pair for "other" cannot decrypt a secret encrypted for the card's key, so the
        // coroutine emits PaymentFailedEvent and creates no payment on the backend.
        BiometricPaymentCoroutine(viewModel, card, DeviceKeyStore.getKeyPair("other"), "scheme", orderId, "2001", 0L, "app://return").run()
        assertEquals(PaymentFailedEvent("card-7001"), viewModel.uiEvents.events.first())
        assertTrue(backend.paymentIds(orderId).isEmpty())
    }

    @Test
    fun bancontactSavedCardIsAuthorizedByItsCustomPayload() = runBlocking {
        val orderId = newOrder()
        val viewModel = fixture.paymentViewModel()

        // The authorization sent here carries "bcmc" and no paymentMethod key, unlike the
        // biometric path above.
        BcmcAuthorizationCoroutine(savedCard(), viewModel, orderId, "2001", 0L, "app://return").run()
        val authorization = backend.paymentAuthorization(firstPaymentOf(orderId))
        viewModel.viewModelScope.cancel()
        assertFalse(authorization.contains("paymentMethod\""))
        assertTrue(authorization, authorization.contains("bcmc"))
    }
}
