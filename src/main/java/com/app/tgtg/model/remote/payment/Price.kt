/*
 * An amount given as a currency, a decimals count and minor units, empty or zero by default.
 */
package com.app.tgtg.model.remote.payment

import java.io.Serializable

data class Price(
    val currency: String = "",
    val decimals: Int = 0,
    val minorUnits: Int = 0,
) : Serializable
