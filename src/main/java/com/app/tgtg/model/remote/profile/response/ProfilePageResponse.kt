package com.app.tgtg.model.remote.profile.response

import com.app.tgtg.model.remote.payment.Price

/** The profile page's totals: the CO2e (kg) and money the user saved, and the bags saved. */
data class ProfilePageResponse(
    val co2eSaved: Double = 0.0,
    val moneySaved: Price = Price(),
    val magicBagCount: Int = 0,
)
