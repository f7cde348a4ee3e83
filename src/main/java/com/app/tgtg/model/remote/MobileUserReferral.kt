/*
 * Holds the referral share-by date as an unparsed string, else null.
 */
package com.app.tgtg.model.remote

data class MobileUserReferral(
    val userReferralShareByDateUtc: String? = null,
)
