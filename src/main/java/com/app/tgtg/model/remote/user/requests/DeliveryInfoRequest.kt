/*
 * Asks for the delivery info of one item, identified by a nullable itemId.
 */
package com.app.tgtg.model.remote.user.requests

data class DeliveryInfoRequest(
    val itemId: String? = null,
)
