package com.app.tgtg.model.remote

data class UserData(
    val userId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val termsUrl: String = "",
    val manufacturerTermsUrl: String? = null,
    val isCheckoutPending: Boolean = false,
    val charityUser: Boolean = false,
) {
    fun isCharityUser(): Boolean = charityUser

    /** A profile is complete once it has a name and an email. */
    fun isUserProfileComplete(): Boolean = !name.isNullOrEmpty() && !email.isNullOrEmpty()
}
