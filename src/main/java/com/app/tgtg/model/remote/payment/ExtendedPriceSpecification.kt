/*
 * An optional available voucher total and an optional maximum item quantity.
 */
package com.app.tgtg.model.remote.payment

data class ExtendedPriceSpecification(
    val totalVoucherAmountAvailable: Price? = null,
    val maxItemQuantityCount: Int? = null,
)
