package com.app.tgtg.model.remote.payment

data class PriceSpecification(
    val total: Price? = null,
    val voucherWithPriceMap: Map<String, Any>? = null,
)
