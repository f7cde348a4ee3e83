package com.app.tgtg.model.remote.item

import java.io.Serializable

/**
 * Serializable because Order holds it; address is never null, latLngInfo may be.
 */
data class StoreLocation(
    val information: String? = null,
    val address: Address = Address(),
    val latLngInfo: LatLngInfo? = null,
) : Serializable
