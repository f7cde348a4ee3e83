package com.app.tgtg.model.remote

/**
 * Every field has a default, giving a no-argument constructor. An absent field keeps its null or
 * false.
 */
data class AppSettings(
    val mobileUserReferral: MobileUserReferral? = null,
    val blogUrl: String? = null,
    val privacyUrl: String? = null,
    /** The address of the store sign-up form. */
    val storeSignupUrl: String? = null,
    val showCardIssueWarning: Boolean = false,
    val bankTransactionFee: String? = null,
    /** Experiment name to the variant assigned to this user. */
    val experiments: Map<String, String>? = null,
    /** Whether one of the user's saved payment methods has expired. */
    val hasExpiredPaymentMethods: Boolean = false,
)
