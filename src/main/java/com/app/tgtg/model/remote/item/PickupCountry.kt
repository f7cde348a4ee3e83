/*
 * Holds a pickup country's ISO code and name, Serializable, both nullable.
 */
package com.app.tgtg.model.remote.item

import java.io.Serializable

data class PickupCountry(
    val isoCode: String? = null,
    val countryName: String? = null,
) : Serializable
