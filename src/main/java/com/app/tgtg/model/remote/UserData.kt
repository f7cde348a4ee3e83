package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender

/** The signed-in user as the API returns it. */
data class UserData(
    val userId: String? = null,
    var name: String? = null,
    val email: String? = null,
    var countryIso: String? = null,
    var userAddresses: List<UserAddress?>? = null,
    var phoneNumber: String? = null,
    var phoneCountryCode: String? = null,
    var clearGender: Boolean = false,
    var clearDietary: Boolean = false,
    val showManufacturerItems: Boolean = false,
    val newsletterOptIn: Boolean = false,
    val pushNotificationsOptIn: Boolean = false,
    val shouldVerifyEmail: Boolean = false,
    val charityUser: Boolean = false,
    val isCheckoutPending: Boolean = false,
    val termsUrl: String = "",
    val manufacturerTermsUrl: String? = null,
    val mobileUserLoyaltyCard: MobileUserLoyaltyCard? = null,
    /** The date of birth as the profile holds it (yyyy-MM-dd). */
    var birthDate: String? = null,
    /** Set for a profile update that removes the date of birth. */
    var clearDateOfBirth: Boolean? = null,
    val isBusiness: Boolean = false,
    val hasActiveEmailChangeRequest: Boolean = false,
) {
    /**
     * These three only return their flags. The flags are vals, so changing one needs copy().
     */
    fun wantsNewsletter(): Boolean = newsletterOptIn

    fun wantsPushNotifications(): Boolean = pushNotificationsOptIn

    fun isCharityUser(): Boolean = charityUser

    /** A profile is complete once it has an email and a phone number. */
    fun isUserProfileComplete(): Boolean = !email.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()

    /** True while the user has orders not collected yet. */
    val hasActiveOrders: Boolean = false

    /** The gender and the diet the user gave, if any. */
    var gender: UserGender? = null
    /**
     * Gender and diet are declared in the body, so equals, hashCode, toString and copy ignore
     * them. A copy has both null.
     */
    var dietary: DietaryPreferences? = null
}
