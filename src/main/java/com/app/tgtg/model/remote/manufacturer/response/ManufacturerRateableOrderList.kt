package com.app.tgtg.model.remote.manufacturer.response

/** The rateable manufacturer orders as they are stored on the device. */
data class ManufacturerRateableOrderList(
    val orders: List<ManufacturerRateableOrder>? = null,
)
