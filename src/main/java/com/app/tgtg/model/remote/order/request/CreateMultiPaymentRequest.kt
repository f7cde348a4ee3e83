/*
 * Request body that lists several Payments at once; the list is empty by default.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.Payments

data class CreateMultiPaymentRequest(
    val payments: List<Payments> = emptyList(),
)
