/*
 * Describes the app's server API for Retrofit, which generates the implementation: each suspend
 * method is one endpoint, and Retrofit builds the request from its annotations, path values,
 * headers and body object, then decodes the reply into the declared type. Nearly every endpoint is
 * a POST, including reads, and body objects are serialized by whatever converter the Retrofit
 * instance was built with. Each method returns the project's Result around the decoded body, so
 * turning calls into Result is the job of the call adapter on that instance. Paths without a
 * leading slash resolve against the base URL, and paths with one resolve against the host root.
 */
package app.api

import network.Result

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.requests.FulfillmentRequest
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.PriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderListResult
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.RedeemResponse
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.app.tgtg.model.remote.specialoffers.response.SpecialOffersResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.token.PushToken
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import com.app.tgtg.model.remote.user.requests.DeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.DeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * Retrofit creates a proxy for this interface from the annotations alone, and no state is shared
 * between methods. Any required order, such as obtaining an order id before calling the order
 * endpoints that take it, has to be kept by the callers. Each method is a suspend function and
 * must be called from a coroutine; it suspends until the response has arrived and been decoded.
 */
interface RemoteApiService {
    /**
     * Among the api/auth/v4 calls, the six login and third-party sign-up methods all answer with
     * LoginResponse, so their results have the same shape. loginByEmail and signUpByEmail return
     * their own response types, and logout returns nothing.
     */
    @POST("api/auth/v4/authByRequestPollingId")
    suspend fun loginByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): Result<LoginResponse>

    @POST("api/auth/v4/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): Result<LoginResponse>

    @POST("api/auth/v4/authByRequestToken")
    suspend fun loginByRequestToken(@Body data: AuthByRequestTokenRequest): Result<LoginResponse>

    /**
     * This call yields an EmailAuthenticateResponse rather than a LoginResponse, so its result
     * cannot go down the same handling path as the other login calls.
     */
    @POST("api/auth/v4/authByEmail")
    suspend fun loginByEmail(@Body data: EmailAuthenticateRequest): Result<EmailAuthenticateResponse>

    @POST("api/auth/v4/authByRequestPin")
    suspend fun loginByRequestPin(@Body data: AuthByRequestPinRequest): Result<LoginResponse>

    @POST("api/auth/v4/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToApp(@Body data: DirectWebToAppLoginRequest): Result<LoginResponse>

    @POST("api/auth/v4/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): Result<LoginResponse>

    /**
     * It is declared without a return type, so Retrofit discards any response body. Unlike every
     * other method here, the caller gets no Result to inspect.
     */
    @POST("api/auth/v4/logout")
    suspend fun logout()

    /**
     * The fixed header withoutAuthorization: true is added to this request. Only this call and
     * sendAnonymousConsentEvent carry it, so they are the two requests that can be told apart by
     * that header.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): Result<AppSettings>

    /**
     * It takes no parameters, so Retrofit sends the POST with an empty body. getUserSettings and
     * the other parameterless POSTs below work the same way.
     */
    @POST("api/app/v1/onStartup")
    suspend fun getStartupData(): Result<StartupResponse>

    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): Result<UserSettings>

    /**
     * The reply type is ResponseBody, so no converter runs on it and its raw content is left for
     * the caller to read or ignore; every call declared with ResponseBody behaves the same way.
     */
    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Result<ResponseBody>

    /**
     * It returns the same UserAddressValidationResponse as validateAndSetOrderAddress. That call
     * posts a bare UserAddress for one order instead of this wrapper request.
     */
    @POST("api/user/v2/updateDeliveryAddress")
    suspend fun updateDeliveryAddress(@Body userAddress: UpdateUserAddressRequest): Result<UserAddressValidationResponse>

    @POST("api/user/v2/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest): Result<ResponseBody>

    /**
     * The token is inserted into the path unescaped because encoded is true, so it must already be
     * URL-safe. A slash in it would add a path segment, and a question mark would start a query.
     */
    @POST("api/user/v2/confirmEmail/{token}")
    suspend fun confirmUserEmail(@Path(value = "token", encoded = true) token: String): Result<ResponseBody>

    @POST("api/user/v2/emailChangeRequest")
    suspend fun requestEmailChange(@Body newEmail: EmailChangeRequest): Result<ResponseBody>

    @POST("api/user/v2/mePage")
    suspend fun getMePage(): Result<MePageResponse>

    /**
     * The same PushNotificationSettingsRequestResponse type is both the body sent and the reply
     * decoded. getPushNotificationSettings reads it with an empty POST.
     */
    @POST("api/user/v2/updatePushNotificationSettings")
    suspend fun updatePushNotificationSettings(@Body data: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse>

    @POST("api/user/v2/getPushNotificationSettings")
    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse>

    @POST("api/user/v2/getEmailStatus")
    suspend fun getEmailStatus(): Result<EmailStatusResponse>

    @POST("api/user/v2/profileDetails")
    suspend fun getProfileDetails(): Result<ProfilePageResponse>

    /**
     * UserData goes out as the body and comes back as the decoded reply, so the caller receives
     * the server's version of the user rather than the object it sent.
     */
    @POST("api/user/v2/update")
    suspend fun updateUser(@Body data: UserData): Result<UserData>

    /**
     * The parameter is named itemId but is a whole DeliveryInfoRequest posted as the body; nothing
     * goes into the path.
     */
    @POST("api/user/v2/getDeliveryInfo")
    suspend fun getDeliveryInfo(@Body itemId: DeliveryInfoRequest): Result<DeliveryInfoResponse>

    @POST("api/user/favorite/v1/{itemId}/update")
    suspend fun setFavorite(@Path(value = "itemId", encoded = true) itemId: String?, @Body data: SetFavoriteRequest): Result<ResponseBody>

    @POST("api/user/v2/updateUserReferralAcceptanceState")
    suspend fun updateUserReferralAcceptanceState(@Body data: UserReferralUpdateAcceptanceStateRequest): Result<UserReferralResponse>

    @POST("api/user/demographics/update")
    suspend fun updateUserDemographics(@Body data: UserDemographicsUpdate): Result<ResponseBody>

    @POST("api/user/badge")
    suspend fun getUserBadges(): Result<UserBadgesResponse>

    /**
     * getUserBadges lists badges with an empty POST, while one badge's details need this separate
     * call with a UserBadgeDetailsRequest body.
     */
    @POST("api/user/badge/getBadge")
    suspend fun getUserBadgeDetails(@Body data: UserBadgeDetailsRequest): Result<UserBadgeDetailsResponse>

    /**
     * The leading slash makes this path resolve from the host root and drop any path part of the
     * base URL. passOnCharityItem and getSpecialOffers do the same, while the other paths are
     * appended to the base URL.
     */
    @POST("/api/charity/v1/home")
    suspend fun getCharityHome(): Result<CharityHomeResponse>

    @POST("/api/charity/v1/{itemId}/passOn")
    suspend fun passOnCharityItem(@Path("itemId") itemId: String): Result<ResponseBody>

    /**
     * createOrderV8 posts a CreateOrderRequestV8 to order v8, and createOrder posts a
     * CreateOrderRequest to v7. Both decode the same CreateOrderResponse, so the result handling
     * does not depend on which one is used.
     */
    @POST("api/order/v8/create/{itemId}")
    suspend fun createOrderV8(@Path(value = "itemId", encoded = true) itemId: String, @Body createOrder: CreateOrderRequestV8): Result<CreateOrderResponse>

    @POST("api/order/v7/create/{itemId}")
    suspend fun createOrder(@Path(value = "itemId", encoded = true) itemId: String, @Body createOrder: CreateOrderRequest): Result<CreateOrderResponse>

    /**
     * This v8 pay call takes a CreateMultiPaymentRequest and returns a PaymentResponse, which is
     * the same type getPaymentForOrder yields. payOrder below uses v7, a single
     * CreatePaymentRequest and a LegacyPaymentResponse.
     */
    @POST("api/order/v8/{orderId}/pay")
    suspend fun payOrderMulti(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body createPayment: CreateMultiPaymentRequest,
    ): Result<PaymentResponse>

    /**
     * Its LegacyPaymentResponse is also what submitLegacyAdditionalAuthorization returns, so the
     * v7 pay step and the v3 extra-authorization step share one response type.
     */
    @POST("api/order/v7/{orderId}/pay")
    suspend fun payOrder(@Path(value = "orderId", encoded = true) orderId: String, @Body createPayment: CreatePaymentRequest): Result<LegacyPaymentResponse>

    /**
     * Active orders come back as an OrderListResult, while listOrders returns an
     * OrderListMonthlyResult; the two list calls also take different request types.
     */
    @POST("api/order/v7/active")
    suspend fun getActiveOrders(@Body request: ListActiveOrdersRequest): Result<OrderListResult>

    /**
     * The path ends in a slash and Retrofit keeps it, so the request goes to api/order/v7/
     * exactly; the same applies to the other paths here that end in a slash.
     */
    @POST("api/order/v7/")
    suspend fun listOrders(@Body request: ListOrdersRequest): Result<OrderListMonthlyResult>

    /**
     * getOrderStatus decodes an OrderInfo, while getOrder below decodes an OrderResult for the
     * same orderId, so the status call returns a different model from the full order.
     */
    @POST("api/order/v7/{orderId}/status")
    suspend fun getOrderStatus(@Path(value = "orderId", encoded = true) orderId: String): Result<OrderInfo>

    /**
     * cancelOrder and abortOrder post the same CancelOrderRequest to different v8 paths and differ
     * only in the response type they decode.
     */
    @POST("api/order/v8/{orderId}/cancel")
    suspend fun cancelOrder(@Path(value = "orderId", encoded = true) orderId: String, @Body cancelOrderRequest: CancelOrderRequest): Result<CancelOrderResponse>

    @POST("api/order/v8/{orderId}/abort")
    suspend fun abortOrder(@Path(value = "orderId", encoded = true) orderId: String, @Body cancelOrderRequest: CancelOrderRequest): Result<AbortOrderResponse>

    @POST("api/order/v7/{orderId}")
    suspend fun getOrder(@Path(value = "orderId", encoded = true) orderId: String): Result<OrderResult>

    @POST("api/order/v7/{orderId}/wouldBuyAgain")
    suspend fun markWouldBuyAgain(@Path(value = "orderId", encoded = true) orderId: String, @Body wouldBuyAgainRequest: WouldBuyAgainRequest): Result<ResponseBody>

    @POST("api/order/v7/{orderId}/rate")
    suspend fun rateOrder(@Path(value = "orderId", encoded = true) orderId: String, @Body orderRating: OrderRatingItem): Result<ResponseBody>

    @POST("api/order/v7/{orderId}/redeem")
    suspend fun redeemOrder(@Path(value = "orderId", encoded = true) orderId: String, @Body redeemOrderRequest: RedeemOrderRequest): Result<RedeemResponse>

    @POST("api/order/v7/{orderId}/validateAndSetAddress")
    suspend fun validateAndSetOrderAddress(@Path(value = "orderId", encoded = true) orderId: String, @Body userAddress: UserAddress): Result<UserAddressValidationResponse>

    /**
     * receiptId occupies the path slot where the neighbouring order calls use orderId, and as with
     * setFavorite, passing null fails before any request is sent.
     */
    @POST("api/order/v7/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(@Path(value = "receiptId", encoded = true) receiptId: String?, @Body data: OrderConfirmedEmailRequest): Result<ResponseBody>

    @POST("api/order/v7/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(@Path(value = "orderId", encoded = true) orderId: String): Result<ResponseBody>

    @POST("api/order/v7/{orderId}/charityPickupDocumentUrl")
    suspend fun getCharityPickupDocument(@Path(value = "orderId", encoded = true) orderId: String): Result<CharityPickupDocumentResponse>

    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<DiscoverSingleBucketResponse>

    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(
        @Body data: DiscoverAllBucketsRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<DiscoverAllBucketsResponse>

    /**
     * The api/item/v8 calls that take an itemId insert it unescaped and accept null in the
     * signature. A null value still fails at request time, as described for setFavorite.
     */
    @POST("api/item/v8/{itemId}/getDeliveryAddressInfo")
    suspend fun getDeliveryAddressInfo(@Path(value = "itemId", encoded = true) itemId: String?): Result<DeliveryAddressInfoResponse>

    @POST("api/item/v8/{itemId}/getPriceSpecifications")
    suspend fun getPriceSpecifications(@Path(value = "itemId", encoded = true) itemId: String?, @Body request: PriceSpecificationsRequest): Result<PriceSpecifications>

    @POST("api/item/v8/{itemId}/getExtendedPriceSpecifications")
    suspend fun getExtendedPriceSpecifications(@Path(value = "itemId", encoded = true) itemId: String?, @Body request: ExtendedPriceSpecificationsRequest): Result<ExtendedPriceSpecification>

    /**
     * listItems and getRecommendedItems both decode ListItemResponse and take the same two
     * optional display headers. countItems posts the same ListItemRequest without those headers.
     */
    @POST("api/item/v8/")
    suspend fun listItems(@Body request: ListItemRequest, @Header("X-TimezoneOffset") timezoneOffset: String?, @Header("X-24HourFormat") timeFormat: String?): Result<ListItemResponse>

    /**
     * The reply is decoded directly as an Int, so the converter must find a bare number in the
     * body, not an object.
     */
    @POST("api/item/v8/count/")
    suspend fun countItems(@Body request: ListItemRequest): Result<Int>

    /**
     * This call combines all three inputs: the itemId in the path, an ItemRequest body and the two
     * optional headers. getManufacturerItem at the end of the interface returns the same BasicItem
     * from an ItemRequest, but with required language and country headers.
     */
    @POST("api/item/v8/{itemId}")
    suspend fun getItem(@Path(value = "itemId", encoded = true) itemId: String?, @Body request: ItemRequest, @Header("X-TimezoneOffset") timezoneOffset: String?, @Header("X-24HourFormat") timeFormat: String?): Result<BasicItem>

    @POST("api/item/v8/recommendations")
    suspend fun getRecommendedItems(@Body request: RecommendationsListRequest, @Header("X-TimezoneOffset") timezoneOffset: String?, @Header("X-24HourFormat") timeFormat: String?): Result<ListItemResponse>

    @POST("api/store/v4/{storeId}")
    suspend fun fetchStore(@Path(value = "storeId", encoded = true) storeId: String?, @Body request: StoreRequest): Result<StoreInformation>

    /**
     * getPayment returns Payments looked up by payment id, while getPaymentForOrder returns a
     * PaymentResponse looked up by order id, so the two v4 payment reads differ in both key and
     * type.
     */
    @POST("api/payment/v4/{paymentId}")
    suspend fun getPayment(@Path(value = "paymentId", encoded = true) paymentId: String): Result<Payments>

    @POST("api/payment/v4/order/{orderId}")
    suspend fun getPaymentForOrder(@Path(value = "orderId", encoded = true) orderId: String): Result<PaymentResponse>

    /**
     * The v3 and v4 additional-authorization calls send the same AdditionalAuthRequest. The
     * version chosen decides only the path and whether the reply is decoded as
     * LegacyPaymentResponse or Payments.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun submitLegacyAdditionalAuthorization(@Path(value = "paymentId", encoded = true) paymentId: String, @Body extraAuth: AdditionalAuthRequest): Result<LegacyPaymentResponse>

    @POST("api/payment/v4/{paymentId}/additionalAuthorization")
    suspend fun submitPaymentAdditionalAuthorization(@Path(value = "paymentId", encoded = true) paymentId: String, @Body extraAuth: AdditionalAuthRequest): Result<Payments>

    /**
     * Versions v1 and v2 of the item payment-methods call share both the request and response
     * types and differ only in path. getSavedPaymentMethods lists stored methods with an empty
     * POST.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun getPaymentMethodsForItem(@Path(value = "itemId", encoded = true) itemId: String?, @Body data: PaymentMethodsRequest): Result<PaymentMethodsResponse>

    @POST("api/paymentMethod/v2/item/{itemId}")
    suspend fun getPaymentMethodsForItemV2(@Path(value = "itemId", encoded = true) itemId: String?, @Body data: PaymentMethodsRequest): Result<PaymentMethodsResponse>

    @POST("api/paymentMethod/v2")
    suspend fun getSavedPaymentMethods(): Result<SavedPaymentMethodsResponse>

    /**
     * Biometrics can be fetched from payment v3 or v4 with the same BiometricsResponse; only the
     * path version differs.
     */
    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getPaymentBiometrics(@Path(value = "paymentId", encoded = true) paymentId: String): Result<BiometricsResponse>

    @POST("api/payment/v4/{paymentId}/biometrics")
    suspend fun getPaymentBiometricsV4(@Path(value = "paymentId", encoded = true) paymentId: String): Result<BiometricsResponse>

    @POST("api/paymentMethod/v2/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(@Body deleteCardRequest: DeleteCardRequest): Result<DeleteCardResponse>

    @POST("api/hiddenstore/v2/unlock")
    suspend fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): Result<UnlockHiddenStoreResponse>

    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): Result<RemoveHiddenStoreResponse>

    @POST("api/itemmap/v1/clusters")
    suspend fun getMapClusters(@Body mapClustersRequest: MapClustersRequest): Result<MapClustersResponse>

    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): Result<SearchLocationResponse>

    /**
     * Reverse lookup posts a bare GeoLocation as the body rather than a wrapper like the
     * LocationRequest used by searchLocation.
     */
    @POST("api/location/v1/lookup")
    suspend fun reverseLookupLocation(@Body location: GeoLocation): Result<ReverseLookupResponse>

    @POST("api/impact/v1/moneySaved")
    suspend fun getMoneySaved(): Result<MoneySavedResponse>

    @POST("api/impact/v1/co2eSaved")
    suspend fun getCo2eSaved(): Result<Co2eSavedResponse>

    @POST("api/widget/v1/getfavorites")
    suspend fun getFavouriteWidgets(@Body data: FavouriteWidgetRequest): Result<FavouriteWidgetResponse>

    /**
     * The leading slash resolves this path from the host root, as with the charity calls.
     */
    @POST("/api/user/offers")
    suspend fun getSpecialOffers(): Result<SpecialOffersResponse>

    /**
     * Active and used vouchers share the BasicVoucherList type and are told apart only by path.
     */
    @POST("api/voucher/v4/active")
    suspend fun getActiveVouchers(): Result<BasicVoucherList>

    @POST("api/voucher/v4/used")
    suspend fun getUsedVouchers(): Result<BasicVoucherList>

    @POST("api/voucher/v4/{voucherId}")
    suspend fun getVoucherDetails(@Path(value = "voucherId", encoded = true) voucherId: String?): Result<VoucherDetailsResponse>

    @POST("api/voucher/v4/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilterList(@Path(value = "voucherId", encoded = true) voucherId: String?): Result<VoucherFilterResponse>

    @POST("api/voucher/v4/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): Result<AddNewVoucherResponse>

    @Multipart
    @POST("api/support/v2/uploading/files")
    suspend fun uploadSupportPictures(@Part imageFile: List<MultipartBody.Part>?): Result<SupportPictureUploadResponse>

    /**
     * This is a GET with a leading slash, so it skips the base URL's path and sends no body.
     */
    @GET("/public-cache/map/v2/listAllBusinessLocationPicker")
    suspend fun getBusinessLocationList(): Result<StoreLocationListResult>

    @POST("api/support/v2/consumer/")
    suspend fun submitConsumerSupportRequest(@Body request: ConsumerSupportRequest): Result<ConsumerSupportResponse>

    @POST("api/support/v2/consumer/{supportRequestId}/confirm")
    suspend fun confirmSupportRequest(@Path(value = "supportRequestId", encoded = true) supportRequestId: String?): Result<ResponseBody>

    @POST("api/support/v2/consumer/refund/choice")
    suspend fun submitRefundChoice(@Body request: ConsumerRefundChoiceRequest): Result<RefundResponse>

    /**
     * Business support uses v1 and returns a raw ResponseBody, while the consumer support calls
     * above use v2 paths and typed replies for submission and refund choice.
     */
    @POST("api/support/v1/business/")
    suspend fun submitBusinessSupportRequest(@Body request: BusinessSupportRequest): Result<ResponseBody>

    @POST("api/auth/v4/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): Result<EmailSignupResponse>

    /**
     * This call carries the same withoutAuthorization header as getAppSettings. sendTrackingEvents
     * posts to the events path without it.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousConsentEvent(@Body request: ConsentScreenEventRequest): Result<ResponseBody>

    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): Result<ResponseBody>

    /**
     * The v1 and v2 manufacturer item lists take and return distinct types, so switching versions
     * means changing both the request and response models.
     */
    @POST("api/manufactureritem/v1/")
    suspend fun getManufacturerItems(@Body data: ManufacturerItemsRequest): Result<ManufacturerItemsResponse>

    @POST("api/manufactureritem/v2/")
    suspend fun getManufacturerItemsV2(@Body data: ManufacturerItemsV2Request): Result<ManufacturerItemsV2Response>

    /**
     * Invitation calls identify their target in three ways: by orderId under order/, by
     * invitationId, or by invitationExternalId for accept and the deeplink lookup. Each path needs
     * its matching kind of id.
     */
    @POST("api/invitation/v1/order/{orderId}")
    suspend fun getInvitation(@Path(value = "orderId", encoded = true) orderId: String): Result<Invitation>

    @POST("api/invitation/v1/order/{orderId}/createOrEnable")
    suspend fun createOrEnableInvitation(@Path(value = "orderId", encoded = true) orderId: String): Result<Invitation>

    @POST("api/invitation/v1/{invitationId}/disable")
    suspend fun disableInvitation(@Path(value = "invitationId", encoded = true) invitationId: String): Result<Invitation>

    @POST("api/invitation/v1/{invitationExternalId}/accept")
    suspend fun acceptInvitation(@Path(value = "invitationExternalId", encoded = true) invitationExternalId: String): Result<Invitation>

    @POST("api/invitation/v1/{invitationId}/fulfill")
    suspend fun fulfillInvitation(@Path(value = "invitationId", encoded = true) invitationId: String, @Body fulfillReq: FulfillmentRequest): Result<Invitation>

    @POST("api/invitation/v1/{invitationId}/regret")
    suspend fun regretInvitation(@Path(value = "invitationId", encoded = true) invitationId: String): Result<Invitation>

    /**
     * Marking an invited order as not collected goes through the invitation id here, whereas
     * markOrderNotCollected takes an order id.
     */
    @POST("api/invitation/v1/order/markNotCollected/{invitationId}")
    suspend fun markInvitationNotCollected(@Path(value = "invitationId", encoded = true) invitationId: String): Result<ResponseBody>

    /**
     * It returns the same OrderResult as getOrder, but resolved from an invitation id instead of
     * an order id.
     */
    @POST("api/invitation/v1/order/getOrder/{invitationId}")
    suspend fun getInvitationOrder(@Path(value = "invitationId", encoded = true) invitationId: String): Result<OrderResult>

    @POST("api/invitation/v1/order/fromLink/{invitationExternalId}")
    suspend fun getInvitationFromDeeplink(@Path(value = "invitationExternalId", encoded = true) invitationExternalId: String): Result<InvitationFromDeeplinkResponse>

    /**
     * Data export and user deletion both put the nullable userId in the path and post a request
     * object, and both answer with a raw ResponseBody.
     */
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(@Path(value = "userId", encoded = true) userId: String?, @Body data: ExportUserRequest): Result<ResponseBody>

    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(@Path(value = "userId", encoded = true) userId: String?, @Body data: DeleteUserRequest): Result<ResponseBody>

    /**
     * A full URL in the annotation overrides the base URL; ApiClient sends this call to the
     * server list the environment setting names instead.
     */
    @GET("https://environments.example/env/v1/list.json")
    suspend fun getEnvironmentList(): Result<EnvironmentListResult>

    /**
     * This is another parameterless POST sent with an empty body; unlike getAppSettings, it
     * carries no withoutAuthorization header.
     */
    @POST("api/app/v1/myStoreOnboardingSettings")
    suspend fun getMyStoreOnboardingSettings(): Result<MyStoreOnboardingSettingsResponse>

    /** One manufacturer (delivery) item as the user sees it, in the given language and country. */
    @POST("api/manufactureritem/v1/{itemId}")
    suspend fun getManufacturerItem(@Path(value = "itemId", encoded = true) itemId: String, @Body request: ItemRequest, @Header("Accept-Language") language: String, @Header("X-CountryCode") countryCode: String): Result<BasicItem>
}
