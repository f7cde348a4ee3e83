/*
 * Request body with a single nullable wouldBuyAgain answer.
 */
package com.app.tgtg.model.remote.order.request

data class WouldBuyAgainRequest(
    val wouldBuyAgain: Boolean? = null,
)
