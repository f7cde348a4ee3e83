/*
 * Holds the user's default delivery address, which is null when none is set.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.user.requests.UserAddress

data class DeliveryInfoResponse(
    val defaultDeliveryAddress: UserAddress? = null,
)
