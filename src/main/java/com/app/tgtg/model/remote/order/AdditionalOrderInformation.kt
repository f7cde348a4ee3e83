/*
 * Optional extra details of an order, such as tracking links, the redeemer and the delivery
 * address. It is Serializable because Order embeds it and is Serializable itself.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.user.requests.UserAddress
import java.io.Serializable

data class AdditionalOrderInformation(
    val charityItemDescription: String? = null,
    val manifestUrl: String? = null,
    val nameOfRedeemer: String? = null,
    val pickupDocumentHasBeenGenerated: Boolean? = null,
    val redeemedAt: String? = null,
    val trackAndTraceUrls: List<String>? = null,
    val userAddress: UserAddress? = null,
) : Serializable
