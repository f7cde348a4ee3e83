/*
 * Holds the user's loyalty stamp count, mutable and zero by default.
 */
package com.app.tgtg.model.remote

data class MobileUserLoyaltyCard(
    var loyaltyStamps: Int = 0,
)
