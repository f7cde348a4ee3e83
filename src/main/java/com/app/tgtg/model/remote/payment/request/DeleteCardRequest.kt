/*
 * Names the card to delete by its provider and card identifier, both nullable.
 */
package com.app.tgtg.model.remote.payment.request

data class DeleteCardRequest(
    val paymentProvider: String? = null,
    val cardIdentifier: String? = null,
)
