package com.app.tgtg.model.remote.order.request

data class CreateMultiPaymentRequest(
    val entries: List<Double> = emptyList(),
)
