/*
 * Models one order with its item, store, pickup, price, payment and rating fields. Most fields
 * default to null, false, zero or an empty string, so a sparse response still builds an instance.
 * Because Order is Serializable, every non-null object it embeds must also be serializable,
 * including Price, AdditionalOrderInformation and the item types. The derived properties below
 * read only orderType and the store fields, and they store nothing.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price
import java.io.Serializable

/** An order as the API returns it and as the local `orders` table stores it. */
data class Order(
    val cancelUntil: String? = null,
    val confirmationEmail: String? = null,
    val foodHandlingInstruction: String? = null,
    val buffetHandlingInstruction: String? = null,
    val canUserSupplyPackaging: Boolean = false,
    val packagingOption: PackagingOptions = PackagingOptions.MUST_BRING_PACKAGING,
    val isRated: Boolean = false,
    val canBeRated: Boolean = false,
    val itemCollectionInfo: String? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val storeTimeZone: String? = null,
    val quantity: Int = 0,
    val overallRating: Int? = null,
    val orderId: String = "",
    val state: OrderState = OrderState.ACTIVE,
    val storeBranch: String? = null,
    val storeId: String = "",
    val storeName: String? = null,
    val timeOfPurchase: String = "",
    val isBuffet: Boolean = false,
    val canShowBestBeforeExplainer: Boolean = false,
    val orderType: OrderType = OrderType.MAGICBAG,
    val pickupWindowChanged: Boolean = false,
    val paymentMethodDisplayName: String? = null,
    val cancelledOrRefundedAtUtc: String? = null,
    val redeemedAtUtc: String? = null,
    val supportReqCreatedAtUtc: String? = null,
    val expectedBankDays: Int = 0,
    val paymentState: PaymentState? = null,
    val cancellingEntity: CancellingEntity? = null,
    val isSupportAvailable: Boolean = false,
    val isExcludedFromExpenseRating: Boolean = false,
    val needsSync: Boolean? = null,
    val hasCollectionTimeChanged: Boolean = false,
    val hasCollectionStateChanged: Boolean = false,
    val hasDynamicPrice: Boolean? = null,
    val invitationId: String? = null,
    val redeemingUserId: String? = null,
    val itemCoverImage: Picture? = null,
    val itemLogo: Picture? = null,
    val pickupInterval: PickupInterval? = null,
    val pickupLocation: StoreLocation? = null,
    val price: Price? = null,
    val totalPrice: Price = Price(),
    val redeemInterval: PickupInterval? = null,
    val storeLogo: Picture? = null,
    val additionalOrderInformation: AdditionalOrderInformation? = null,
    // UI state of a quantity change; not stored in the orders table.
    val isQuantityUpdated: Boolean = false,
    val isQuantityUpdateFailed: Boolean = false,
) : Serializable {
    // True only for CHARITY orders. It is computed from orderType on each read, so it always
    // matches that field.
    val isCharity: Boolean
        get() = orderType == OrderType.CHARITY

    // True only for FLASH_SALES orders, derived from orderType in the same way as isCharity.
    val isFlashSales: Boolean
        get() = orderType == OrderType.FLASH_SALES

    /** The store name, followed by " - branch" when the order has a branch. */
    val storeNameAndBranch: String?
        get() = if (storeBranch.isNullOrEmpty()) storeName else "$storeName - $storeBranch"

    // Returns the OrderType constant's name unchanged; for example, MAGICBAG gives "MAGICBAG".
    // Renaming a constant therefore changes the tracked value.
    fun orderTypeMappedToItemTypeForTracking(): String = orderType.name
}
