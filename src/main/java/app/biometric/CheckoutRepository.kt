package app.biometric

import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.PriceSpecificationsRequest
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.user.requests.DeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest
import com.app.tgtg.model.remote.user.requests.UserAddress

import app.api.RemoteApiService
import app.database.BioMetricDao
import app.data.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checkout Repository - handles order and payment operations
 */
class CheckoutRepository(
    private val bioMetricDao: BioMetricDao,
    private val apiService: RemoteApiService,
    private val userRepository: UserRepository
) {
    /**
     * Create new order
     */
    suspend fun createOrder(storeId: String, quantity: Int) =
        apiService.createOrder(storeId, CreateOrderRequest(quantity))

    /**
     * Delete/Abort order
     */
    suspend fun deleteOrder(orderId: String) =
        apiService.abortOrder(
            orderId = orderId,
            cancelOrderRequest = CancelOrderRequest()
        )

    /**
     * Get biometric secret key from database
     */
    suspend fun getBiometricKey(userId: String) =
        bioMetricDao.fetchBiometricSecret(userId)

    /**
     * Get a payment
     */
    suspend fun getPayment(paymentId: String) =
        apiService.getPayment(paymentId)

    /**
     * Create order with payment method
     */
    suspend fun createOrderWithPayment(storeId: String, quantity: Int, addressId: String?) =
        apiService.createOrderV8(
            itemId = storeId,
            createOrder = CreateOrderRequestV8(quantity, addressId)
        )

    /**
     * Get the payment of an order
     */
    suspend fun getPaymentForOrder(orderId: String) =
        apiService.getPaymentForOrder(orderId)

    /**
     * Get biometric secret with IO dispatcher
     */
    suspend fun getBioSecret(userId: String) = withContext(Dispatchers.IO) {
        // Any exception thrown by the DAO lookup comes back as a failed Result instead of
        // propagating, so callers must check isSuccess or use getOrNull rather than wrap the call
        // in try/catch. The lookup runs on the IO dispatcher, so it is safe to call from the main
        // thread. getBiometricKey does the same lookup without either step: it runs on the
        // caller's dispatcher and lets exceptions escape. Keep this difference in mind when
        // switching callers between the two.
        runCatching { bioMetricDao.fetchBiometricSecret(userId) }
    }

    /**
     * Get a payment's biometrics (v4)
     */
    suspend fun getPaymentBiometricsV4(paymentId: String) =
        apiService.getPaymentBiometricsV4(paymentId)

    /**
     * Get a payment's biometrics (v3)
     */
    suspend fun getPaymentBiometrics(paymentId: String) =
        apiService.getPaymentBiometrics(paymentId)

    /**
     * Get payment options for item
     */
    suspend fun getPaymentOptions(itemId: String, request: PaymentMethodsRequest) =
        apiService.getPaymentMethodsForItem(itemId, request)

    /**
     * Get an item's delivery address info
     */
    suspend fun getDeliveryAddressInfo(itemId: String?) =
        apiService.getDeliveryAddressInfo(itemId)

    /**
     * Get an item's delivery info
     */
    suspend fun getDeliveryInfo(itemId: String) =
        apiService.getDeliveryInfo(DeliveryInfoRequest(itemId))

    /**
     * Get available payment methods
     */
    suspend fun getAvailablePaymentMethods(storeId: String, request: PaymentMethodsRequest) =
        apiService.getPaymentMethodsForItemV2(storeId, request)

    /**
     * Get an order's status
     */
    suspend fun getOrderStatus(orderId: String) =
        apiService.getOrderStatus(orderId)

    /**
     * Get price specifications, or null when the request fails
     */
    suspend fun getPriceSpecifications(storeId: String, applyDiscount: Boolean): PriceSpecifications? =
        apiService.getPriceSpecifications(storeId, PriceSpecificationsRequest(applyDiscount)).getOrNull()

    /**
     * Get extended price specifications, or null when the request fails
     */
    suspend fun getExtendedPriceSpecifications(storeId: String, amount: Int, orderItems: Int): ExtendedPriceSpecification? =
        apiService.getExtendedPriceSpecifications(storeId, ExtendedPriceSpecificationsRequest(amount, orderItems)).getOrNull()

    /**
     * Create multiple payment entries
     */
    suspend fun createMultiPayment(storeId: String, entries: List<Payments>) =
        apiService.payOrderMulti(storeId, CreateMultiPaymentRequest(entries))

    /**
     * Update user delivery address
     */
    suspend fun updateDeliveryAddress(address: UserAddress) =
        apiService.updateDeliveryAddress(UpdateUserAddressRequest(address))

    /**
     * Set order address
     */
    suspend fun validateOrderAddress(orderId: String, address: UserAddress) =
        apiService.validateAndSetOrderAddress(orderId, address)

    /**
     * Submit additional authorization for payment
     */
    suspend fun submitAdditionalAuth(orderId: String, authType: String, authData: AuthorizationPayload) =
        apiService.submitPaymentAdditionalAuthorization(orderId, AdditionalAuthRequest(authType, authData))

    /**
     * Create payment entry with authorization
     */
    suspend fun createPaymentEntry(orderId: String, payload: AuthorizationPayload, paymentType: String?, returnUrl: String?) =
        apiService.payOrder(orderId, CreatePaymentRequest(Authorization(payload, paymentType, returnUrl)))

    /**
     * Retry additional authorization
     */
    suspend fun retryAdditionalAuth(orderId: String, authType: String, authData: AuthorizationPayload) =
        apiService.submitLegacyAdditionalAuthorization(orderId, AdditionalAuthRequest(authType, authData))

    /**
     * Get an item as the user sees it
     */
    suspend fun getItem(itemId: String) =
        apiService.getItem(itemId, com.app.tgtg.model.remote.item.requests.ItemRequest(), null, null)

    /**
     * Set or clear an item as a favourite of the user
     */
    suspend fun setFavorite(itemId: String, isFavorite: Boolean) =
        apiService.setFavorite(itemId, com.app.tgtg.model.remote.item.requests.SetFavoriteRequest(isFavorite = isFavorite))
}
