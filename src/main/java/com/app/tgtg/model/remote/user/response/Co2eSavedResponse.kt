package com.app.tgtg.model.remote.user.response

/** The CO2e the user saved with all orders, in kilograms. */
data class Co2eSavedResponse(
    val co2eSaved: Double = 0.0,
)
