/*
 * Holds a postal address and its pickup country; both are Serializable, so the whole address can
 * be written by Java serialization.
 */
package com.app.tgtg.model.remote.item

import java.io.Serializable

data class Address(
    val streetAddress: String? = null,
    val city: String? = null,
    val county: String? = null,
    val postalCode: String? = null,
    val stateOrProvince: String? = null,
    val pickupCountry: PickupCountry? = null,
) : Serializable
