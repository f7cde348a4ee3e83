package app.payment

import app.data.UserRepository
import analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import analytics.AnalyticsParam
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.biometric.CheckoutRepository
import app.flavor.OrderStateLiveData
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger

class CheckoutViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val userRepo: UserRepository,
    private val eventTrackingManager: AnalyticsLogger,
    internal val paymentRepository: CheckoutRepository,
    private val userRepository: UserRepository,
) : ViewModel() {
    internal var isAbortFailed: Boolean = false
    val termsAcceptedFlow = MutableStateFlow(false)
    val selectedTimeFlow = MutableStateFlow<Any?>(null)
    val pickupWindowFlow = MutableStateFlow<Any?>(null)
    val checkoutStateFlow = MutableStateFlow(emptyList<PaymentMethods>())
    val selectedPaymentMethodFlow = MutableStateFlow<PaymentMethods?>(null)
    val isNewVoucherUsedFlow = MutableStateFlow(false)
    val isSavedMethodFlow = MutableStateFlow(false)
    val quantityFlow = MutableStateFlow(1)
    val orderIdStateFlow = MutableStateFlow<String?>(null)
    val errorStateFlow = MutableStateFlow<Throwable?>(null)
    val isCheckingOutFlow = MutableStateFlow<Any?>(null)

    /**
     * Computed once when the view model is built; later profile changes do not update it.
     */
    private val isCharityUser = !userRepository.userProfile().isCharityUser()
    val termsAccepted = termsAcceptedFlow.asStateFlow()
    val selectedTime = selectedTimeFlow.asStateFlow()
    val pickupWindow = pickupWindowFlow.asStateFlow()
    val checkoutState = checkoutStateFlow.asStateFlow()
    val selectedPaymentMethod = selectedPaymentMethodFlow.asStateFlow()
    val isNewVoucherUsed = isNewVoucherUsedFlow.asStateFlow()
    val isSavedMethod = isSavedMethodFlow.asStateFlow()
    var selectedQuantity = 5
    val quantity = quantityFlow.asStateFlow()
    val orderIdState = orderIdStateFlow.asStateFlow()
    val errorState = errorStateFlow.asStateFlow()
    val isCheckingOut = isCheckingOutFlow.asStateFlow()
    /**
     * With replay 0, events emitted while nothing is collecting are dropped, not queued.
     */
    internal val eventChannel = MutableSharedFlow<Any>(replay = 0)
    val eventFlow = eventChannel.asSharedFlow()

    val savedEventLiveData = MutableLiveData<Any>()

    private var isDefaultMethod = false
    private var isCheckoutPending = false
    var userAddress: UserAddress? = null
    var termsUrlOverride: String? = null
    var currentStep = 1

    var isOrderCreated = false
    var isItemLoaded = false
    var pendingFlag: Boolean? = null

    var maxQuantity: Int? = null
    var priceSpecification: ExtendedPriceSpecification? = null

    /**
     * Created on first use, then the same instance is reused.
     */
    private val trackerLazy by lazy { OrderStateLiveData() }

    fun tracker(): OrderStateLiveData = trackerLazy

    fun trackCheckoutReserve() {
        // Kotlin's String?.equals returns false for a null receiver, so with no selected method
        // IS_SAVED_PAYMENT_METHOD is false.
        trackEventMap(
            event = AnalyticsEvent.ACTION_CHECKOUT_RESERVE,
            map = hashMapOf(
                AnalyticsParam.IS_SAVED_PAYMENT_METHOD to
                        (selectedPaymentMethod.value?.paymentProvider.equals("VOUCHER") || selectedPaymentMethod.value?.providerType.equals(
                            "adyenSavedPaymentMethod"
                        )),
                AnalyticsParam.PAYMENT_METHOD to if (isSavedMethod.value) "VOUCHER" else {
                    // When isSavedMethod is true, both method and provider are reported as
                    // "VOUCHER", whatever is selected.
                    selectedPaymentMethod.value?.paymentType?.name
                },
                AnalyticsParam.PAYMENT_PROVIDER to if (isSavedMethod.value) "VOUCHER" else {
                    selectedPaymentMethod.value?.paymentProvider
                },
                AnalyticsParam.IS_DEFAULT_PAYMENT_METHOD to isDefaultMethod,
                AnalyticsParam.ITEM_TYPE to getItem()?.itemTypeForTrackingValue(),
                AnalyticsParam.PICKUP_WINDOW_START_SECOND to getItem()?.pickupInterval?.pickupWindowStartSecond,
                AnalyticsParam.IS_NEW_VOUCHER_USED to isNewVoucherUsed.value
            )
        )
    }

    fun trackEventValue(event: AnalyticsEvent, key: AnalyticsParam, value: Any) {
        // Throws ClassCastException if value is not Serializable.
        eventTrackingManager.logEvent(event, key, value as Serializable)
    }

    fun trackEventMap(event: AnalyticsEvent, map: Map<AnalyticsParam, Serializable?>?) {
        eventTrackingManager.logEventWithParams(event, map)
    }

    private fun reloadUser() {
        viewModelScope.launch {
            // The token refresh finishes before the reload starts, since both run in sequence in
            // one coroutine.
            userRepo.refreshTokenIfNeeded()

            // Checkout counts as pending if the server flags it or the profile is incomplete. On
            // failure the previous value is kept.
            userRepo.reloadUser().onSuccess { user ->
                isCheckoutPending =
                    (user.isCheckoutPending || !user.isUserProfileComplete())
            }
        }
    }

    fun restoreOrder() {
        val orderId = savedStateHandle.get<String>("orderId")
        if (orderId != null) {
            viewModelScope.launch {
                paymentRepository.deleteOrder(orderId)
                    .onSuccess { cancelOrderResponse ->
                        tracker().update(cancelOrderResponse.state)
                        // The id is removed only after a successful cancel, so a failed cancel can
                        // be retried with the same id.
                        savedStateHandle.remove<String>("orderId")
                    }.onFailure {
                        isAbortFailed = true
                        errorStateFlow.value = it
                    }
            }
        } else {
            Logger.log("ID Not set")
        }
    }

    fun getItem(): BasicItem? {
        return savedStateHandle.get<BasicItem>("item")
    }

    fun getOrderId(): String? {
        return savedStateHandle.get<String>("orderId")
    }

    fun getTermsUrl(): String {
        return if (getItem()?.itemType == ItemType.AUCTION) {
            // Auction items use the manufacturer's terms, or an empty string when the profile has
            // none.
            userRepo.userProfile().manufacturerTermsUrl ?: ""
        } else {
            userRepo.userProfile().termsUrl
        }
    }

    fun selectDefaultPaymentMethods(
        isVoucherUsed: Boolean,
        voucher: PaymentMethods?,
        paymentList: List<PaymentMethods>
    ) {
        // Fake-door voucher entries are never offered.
        val vouchers =
            paymentList.filter { it.paymentProvider == "VOUCHER" && it.paymentType != PaymentType.FAKE_DOOR }
        // Saved cards count only while ACTIVE.
        val savedAdyenMethods =
            paymentList.filter { it.providerType == "adyenSavedPaymentMethod" && it.cardStatus == CardStatus.ACTIVE }
        val selectedSavedAdyenMethod = savedAdyenMethods.firstOrNull {
            it.isPreferred
        }
        val selectedBnplMethod = paymentList.firstOrNull {
            it.isPreferred && it.paymentType == PaymentType.SATISPAY
        }
        val selectedAdyenMethod = paymentList.firstOrNull {
            it.isPreferred && it.paymentType != PaymentType.CREDITCARD
        }

        viewModelScope.launch {
            // Only the voucher list is published as checkout state, not the full payment list.
            checkoutStateFlow.emit(vouchers)
            // Priority: the given voucher, then a preferred active saved card, then a preferred
            // Satispay method, then any preferred method that is not a credit card. If nothing
            // matches, the selection becomes null.
            val preferredMethod = when {
                // When a voucher is in use it wins, even if voucher is null.
                isVoucherUsed -> voucher
                selectedSavedAdyenMethod != null -> selectedSavedAdyenMethod
                selectedBnplMethod != null -> selectedBnplMethod
                else -> selectedAdyenMethod
            }
            selectedPaymentMethodFlow.emit(preferredMethod)
        }
    }

    fun reserveItem() {
        getItem()?.information?.itemId ?: return
        // The requested quantity never exceeds the known maximum
        maxQuantity?.run {
            // With selectedQuantity 5 and maxQuantity 3, 3 is requested. A null maximum leaves the
            // quantity as it is.
            if (selectedQuantity > this) {
                selectedQuantity = this
            }
        }

        // Runs in viewModelScope, so the calling thread is not blocked; priceSpecification is set
        // once the price specification returns.
        viewModelScope.launch {
            // Without an item id, the previous priceSpecification stays.
            val itemId = getItem()?.information?.itemId ?: return@launch
            priceSpecification =
                paymentRepository.getExtendedPriceSpecifications(itemId, currentStep, selectedQuantity)
        }
    }

    /** Errors and other one-off events for the sheet. */
    val uiEvents = UiEvents()
    val deliveryAddressFlow = MutableStateFlow<UserAddress?>(null)
    val selectedAddress = deliveryAddressFlow.asStateFlow()
    internal var _showSheet = false

    /** The item's delivery address info, as loaded by loadDeliveryAddress. */
    val errorFlow = MutableStateFlow<DeliveryAddressInfoResponse?>(null)

    /** Keeps the chosen quantity between 1 and the known maximum. */
    fun applyPriceLimits() {
        val max = maxQuantity ?: return
        if (quantityFlow.value > max) quantityFlow.value = max.coerceAtLeast(1)
    }

    /** Called after the quantity changed. */
    fun refreshState() = applyPriceLimits()

    /** Set when the parcel address screen was asked for explicitly. */
    var parcelAddressRequested = false

    /** Loads the payment methods and the price specification again. */
    fun reloadCheckout() {
        viewModelScope.launch {
            loadPaymentMethods()
            loadPriceSpecification()
        }
    }

    /** After a failed payment: the error is cleared and the checkout loaded again. */
    fun retryPayment() {
        errorStateFlow.value = null
        reloadCheckout()
    }

    // Checkout sheet
    /** The item's unit price. */
    val price = MutableStateFlow(getItem()?.information?.displayPrice)
    /** The order's total as the sheet shows it: the unit price times the quantity. */
    val priceSpecificationState = quantityFlow.map { totalFor(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, totalFor(quantityFlow.value))

    private fun totalFor(quantity: Int) =
        price.value?.let { PriceSpecification(it.copy(minorUnits = it.minorUnits * quantity)) }
    val parcelAddress get() = selectedAddress
    /** All the payment methods loaded for the item (checkout state keeps only the vouchers once one is chosen). */
    val paymentMethodsFlow = MutableStateFlow(emptyList<PaymentMethods>())
    val paymentMethods = paymentMethodsFlow.asStateFlow()
    val purchaseInProgress get() = termsAccepted
    val voucherEnabledFlow = MutableStateFlow(false)
    val voucherEnabled = voucherEnabledFlow.asStateFlow()
    val error get() = errorState
    val configRepository by lazy { app.data.ConfigRepository(userRepo) }
    /** Set once the charity step of a received item has been handled. */
    var charityHandled = false

    fun getHeaderText(): String = getItem()?.information?.name ?: getItem()?.displayName ?: ""

    fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) =
        trackEventMap(event, params.mapValues { it.value as Serializable? })

    /** Back or close on the sheet: a created order is cancelled. */
    fun cancelCheckout() = restoreOrder()

    fun selectCharity(method: PaymentMethods) {
        selectedPaymentMethodFlow.value = method
    }

    /** After a failed payment the sheet can be used again. */
    fun resetPayment() {
        termsAcceptedFlow.value = false
    }

    // Payment dialog
    /** Whether a voucher pays part of the order. */
    val isVoucherUsed: StateFlow<Boolean> get() = isNewVoucherUsed

    // Flash sale item screen
    /** Whether checkout opens as the checkout sheet; the payment dialog is its alternative. */
    val checkoutFeature = app.item.holder.FeatureSwitch(true)

    /** Set when the screen asks for a payment of its item, and when it has no item id yet. */
    val paymentRequested = MutableStateFlow(false)
    val initialPaymentRequested = MutableStateFlow(false)

    /** The id of the item in the saved state: its "itemId", else the id of its "item". */
    fun itemId(): String? = savedStateHandle.get<String>("itemId") ?: getItem()?.information?.itemId

    /** Records a screen's event by its name. */
    fun trackEvent(eventName: String, params: Map<String, Any>) = eventTrackingManager.track(eventName, params)

    /** The item in the saved state ("item"), as it changes. */
    val item: StateFlow<BasicItem?> = savedStateHandle.getStateFlow("item", null)

    /** True while [loadItem] loads the item. */
    val isLoading = MutableStateFlow(false)

    /** Loads the item of [itemId] into the saved state ("item"); a failure goes to the error state. */
    suspend fun loadItem() {
        val itemId = itemId() ?: return
        isLoading.value = true
        paymentRepository.getItem(itemId)
            .onSuccess { savedStateHandle["item"] = it }
            .onFailure { errorStateFlow.value = it }
        isLoading.value = false
    }

    /** Makes the item a favourite of the user or no longer one, on the server; a failure goes to the error state. */
    fun setFavorite(item: BasicItem, isFavorite: Boolean) {
        viewModelScope.launch {
            paymentRepository.setFavorite(item.information.itemId, isFavorite).onFailure { errorStateFlow.value = it }
        }
    }

    /** The analytics, under the name the address form's handlers read. */
    val eventTracker: AnalyticsLogger get() = eventTrackingManager

    /** Makes [address] the checkout's delivery address. */
    fun saveAddress(address: UserAddress) {
        deliveryAddressFlow.value = address
    }
}
