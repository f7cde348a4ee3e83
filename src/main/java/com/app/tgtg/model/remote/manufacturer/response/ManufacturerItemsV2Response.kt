package com.app.tgtg.model.remote.manufacturer.response

data class ManufacturerItemsV2Response(
    val eventData: ManufacturerEventData = ManufacturerEventData(),
)
