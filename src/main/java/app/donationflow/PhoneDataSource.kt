package app.donationflow

import app.data.UserRepository
import java.util.Locale

/** The phone prompt's starting state from the user's profile: the country code to suggest. */
class PhoneDataSource(private val userRepository: UserRepository) {
    /** The phone prompt's starting state. */
    data class PhoneState(val phoneCountryCodeSuggestion: String?)

    /**
     * The user's own country code when the profile has one, else that of the user's country (or the
     * device's), "+" first; empty for a country not known here.
     */
    fun currentState(): PhoneState {
        val user = userRepository.getUser()
        /**
         * An empty stored code counts as none and falls back to the country.
         */
        val code = user.phoneCountryCode?.takeIf { it.isNotEmpty() }
            ?: CALLING_CODES[(user.countryIso ?: Locale.getDefault().country).uppercase()]
        /**
         * An unknown country gives "", not null. "CA" and "US" both give "+1".
         */
        return PhoneState(code?.let { "+$it" }.orEmpty())
    }

    private companion object {
        /** Country calling codes by ISO country. */
        val CALLING_CODES = mapOf(
            "AT" to "43", "AU" to "61", "BE" to "32", "CA" to "1", "CH" to "41", "DE" to "49", "DK" to "45",
            "ES" to "34", "FR" to "33", "GB" to "44", "IE" to "353", "IT" to "39", "NL" to "31", "NO" to "47",
            "PL" to "48", "PT" to "351", "SE" to "46", "US" to "1",
        )
    }
}
