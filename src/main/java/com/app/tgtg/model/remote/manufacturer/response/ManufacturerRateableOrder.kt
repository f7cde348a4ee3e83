package com.app.tgtg.model.remote.manufacturer.response

/** A delivered manufacturer order the user can still rate, kept on the device. */
data class ManufacturerRateableOrder(
    val orderId: String? = null,
)
