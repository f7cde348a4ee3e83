/*
 * Asks for one page of manufacturer items for a country.
 */
package com.app.tgtg.model.remote.manufacturer.request

data class ManufacturerItemsRequest(
    val countryIso: String? = null,
    val pageSize: Int = 0,
    val page: Int = 0,
)
