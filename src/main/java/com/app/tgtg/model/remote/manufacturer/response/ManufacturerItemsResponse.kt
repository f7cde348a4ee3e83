/*
 * Wraps the list of manufacturer items, which is null when the response omits it.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.ManufacturerItem

data class ManufacturerItemsResponse(
    val manufacturerItems: List<ManufacturerItem>? = null,
)
