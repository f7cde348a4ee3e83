/*
 * A special offer identified only by its nullable id.
 */
package com.app.tgtg.model.remote.specialoffers

data class SpecialOffer(
    val id: String? = null,
)
