package app.payment

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.biometric.CheckoutRepository
import app.biometric.ErrorEvent
import app.biometric.PaymentFailedEvent
import app.ui.items.CardDecryptor
import app.ui.items.ExperimentManager
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import java.security.KeyPair
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import stubs.device.DeviceKeyStore

/**
 * Pays for a reserved order: creates the payment(s), waits for the provider's answer, sends
 * additional authorization, and pays with a saved card after a biometric prompt. Built by
 * SwitchingProvider (index 44). The screen reads [uiEvents], [errors] and [paidOrderId].
 */
class PaymentViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    val checkoutRepository: CheckoutRepository,
    val decryptor: CardDecryptor,
    val analyticsLogger: AnalyticsLogger,
    private val experimentManager: ExperimentManager,
) : AndroidViewModel(application) {
    val repository: CheckoutRepository get() = checkoutRepository
    val analytics: AnalyticsLogger get() = analyticsLogger
    val logger = Logger
    val keyStore = DeviceKeyStore

    val uiEvents = UiEvents()
    val errors = MutableStateFlow<ErrorEvent?>(null)

    /** The order whose payment went through. */
    val paidOrderId = MutableStateFlow<String?>(null)
    val selectedPaymentMethod = MutableStateFlow<PaymentMethods?>(null)

    /** False while a payment call is on its way, true again once it answered. */
    var authorizing = true
    var isPaymentInProgress: Boolean
        get() = authorizing
        set(value) {
            authorizing = value
        }
    var retryJob: Job? = null
    var canStorePaymentCard = false
    var biometricsEnabled = false
    var biometricsResponse: BiometricsResponse? = null
    var biometrics: BiometricsResponse?
        get() = biometricsResponse
        set(value) {
            biometricsResponse = value
        }

    /** True when the checkout defers completion to the checkout view model's order and price. */
    var enabled = false

    /** How long the status poll waits for an authorized payment before giving up. */
    var timeoutMillis = 120_000L

    /** Orders whose several payments are still being awaited. */
    val pendingOrders = mutableListOf<String>()
    /**
     * Payments waiting for their order; an entry with an empty orderId is claimed by whichever
     * order startMultiplePayments runs for next.
     */
    val multiplePayments = mutableListOf<Payments>()
    private var paymentId: String? = null

    fun eventChannel(): UiEvents = uiEvents

    fun currentOrderId(): String? = savedStateHandle["orderId"]

    fun currentSessionId(): String? = savedStateHandle["returnUrl"]

    fun recordPaymentId(paymentId: String) {
        this.paymentId = paymentId
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = analyticsLogger.trackEvent(event, params)

    fun selectPaymentMethod(paymentMethod: PaymentMethods) {
        selectedPaymentMethod.value = paymentMethod
    }

    /** Whether the payment (or the order's payment) is authorized or captured. */
    suspend fun checkPaymentAuthorized(id: String): Boolean =
        checkoutRepository.getPayment(id).getOrNull()?.state.let {
            // A failed lookup gives a null state, which matches neither value, so it counts as not
            // authorized.
            it == PaymentStatus.AUTHORIZED || it == PaymentStatus.CAPTURED
        }

    suspend fun confirmStoredCard(paymentId: String): Boolean = checkPaymentAuthorized(paymentId)

    /**
     * A null order id answers false without any network call.
     */
    suspend fun checkOrder(orderId: String?): Boolean = orderId != null && checkPaymentAuthorized(orderId)

    /** Polls the payment status every 3 s until it ends; the outcome goes to [uiEvents]. */
    suspend fun pollOrderStatus(orderId: String) {
        // With no method selected, the poller gets an empty provider name.
        val provider = selectedPaymentMethod.value?.paymentProvider.orEmpty()
        PaymentStatusPoller(AtomicBoolean(true), this, orderId, System.currentTimeMillis(), provider).poll()
    }

    /** Waits until the payment ends, and answers whether it was authorized. */
    suspend fun awaitPayment(paymentId: String): Boolean {
        // The status is read again only after polling returns, and that read gives the final
        // answer.
        pollOrderStatus(paymentId)
        return checkPaymentAuthorized(paymentId)
    }

    /** Awaits each of the order's payments; the order is paid once all are authorized. */
    suspend fun startMultiplePayments(orderId: String) {
        // Listed as pending while its payments are awaited, so refreshOrder can settle it in the
        // meantime.
        pendingOrders += orderId
        // Entries with an empty orderId are taken by this order too.
        val payments = multiplePayments.filter { it.orderId == orderId || it.orderId.isEmpty() }
        // all() stops at the first payment that isn't authorized, so the payments after it are
        // never awaited.
        val allPaid = payments.all { awaitPayment(it.paymentId) }
        pendingOrders -= orderId
        // The payments are dropped whether or not all were paid, so a later attempt needs them
        // added again.
        multiplePayments.removeAll(payments)
        if (allPaid) markOrderPaid(orderId)
    }

    /** An order among [pendingOrders] got its additional authorization: see whether it is paid now. */
    suspend fun refreshOrder(orderId: String) {
        // The order leaves the pending list only once its authorization is confirmed; otherwise it
        // stays pending.
        if (checkOrder(orderId)) {
            pendingOrders -= orderId
            markOrderPaid(orderId)
        }
    }

    fun markOrderPaid(orderId: String) {
        // A StateFlow ignores a value equal to its current one, so marking the same order twice
        // emits only once.
        paidOrderId.value = orderId
    }

    fun onOrderCreated(orderId: String) = markOrderPaid(orderId)

    fun onOrderIdReceived(orderId: String) = markOrderPaid(orderId)

    fun onPaymentError(orderId: String) {
        // The failed call has answered, so the flag goes back to true as its rule says.
        authorizing = true
        logger.d(orderId, "payment failed")
    }

    /** A saved card whose secret can't be read can't pay: the payment ends as failed. */
    fun markPaymentFailed(methods: PaymentMethods) {
        authorizing = true
        uiEvents.send(PaymentFailedEvent(methods.cardIdentifier))
    }

    fun removeCard(methods: PaymentMethods) = markPaymentFailed(methods)

    /** Pays [orderId] with [payload] after [delayMillis]. */
    fun submitPayment(
        payload: AuthorizationPayload,
        methods: PaymentMethods,
        orderId: String,
        itemId: String,
        delayMillis: Long,
        sessionId: String,
    ) {
        // The ids are saved before the delay, so currentOrderId and currentSessionId already
        // return them while the payment waits.
        savedStateHandle["orderId"] = orderId
        savedStateHandle["itemId"] = itemId
        savedStateHandle["returnUrl"] = sessionId
        viewModelScope.launch {
            // The wait runs in viewModelScope, so clearing the view model cancels a payment that
            // hasn't started yet.
            delay(delayMillis)
            LegacyPaymentHandler(this@PaymentViewModel, orderId, payload, methods).handle()
        }
    }

    /** As [submitPayment]; the price and discount extras are for purchase tracking, not wired here. */
    fun submitPriceAuthorization(
        payload: AuthorizationPayload,
        methods: PaymentMethods,
        orderId: String,
        delayMillis: Long,
        price: Price,
        extras: Map<String, Any>?,
        sessionId: String,
        itemId: String,
    ) = submitPayment(payload, methods, orderId, itemId, delayMillis, sessionId)

    /** Pays [orderId] with a saved card's decrypted authorization (the deferred checkout flow). */
    suspend fun submitPayment(
        authorizationPayload: AuthorizationPayload,
        paymentMethods: PaymentMethods,
        encryptedToken: String,
        amount: Long,
        price: Price,
        extras: Map<String, Any>?,
        orderId: String,
        userId: String,
    ) {
        // Only the order id is saved here; "itemId" and "returnUrl" keep whatever an earlier
        // submit stored.
        savedStateHandle["orderId"] = orderId
        LegacyPaymentHandler(this, orderId, authorizationPayload, paymentMethods).handle()
    }

    /** The biometric prompt succeeded: pay [orderId] with the saved card. */
    fun orderCompleted(
        paymentMethod: PaymentMethods,
        keyPair: KeyPair?,
        paymentType: String,
        orderId: String,
        startTime: Long,
        itemType: String?,
        pickupWindowStartSecond: Long?,
    ) {
        // Selected before launching, so selectedPaymentMethod already holds this method when the
        // payment runs.
        selectPaymentMethod(paymentMethod)
        // An itemId missing from the saved state is passed on as an empty string.
        val itemId = savedStateHandle.get<String>("itemId").orEmpty()
        viewModelScope.launch {
            BiometricPaymentCoroutine(
                this@PaymentViewModel, paymentMethod, keyPair, paymentType, orderId, itemId, 0L, currentSessionId().orEmpty()
            ).run()
        }
    }

    /** The biometric prompt succeeded in the deferred flow: pay [orderId] for [price]. */
    fun deferCheckoutCompleted(
        paymentMethod: PaymentMethods,
        keyPair: KeyPair?,
        paymentType: String,
        isVoucherUsed: Boolean,
        voucherWithPriceMap: Map<String, Any>?,
        orderId: String,
        startTime: Long,
        price: Price,
        itemType: String?,
        pickupWindowStartSecond: Long?,
    ) {
        // Selected before launching, so selectedPaymentMethod already holds this method when the
        // payment runs.
        selectPaymentMethod(paymentMethod)
        viewModelScope.launch {
            AdyenBiometricsPayment(
                this@PaymentViewModel, paymentMethod, keyPair, paymentType, isVoucherUsed, voucherWithPriceMap,
                "", price.minorUnits.toLong(), price, orderId, "",
            ).pay()
        }
    }
}
