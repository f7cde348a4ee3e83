package app.donationflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import kotlinx.coroutines.launch

class DonationFlowViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    private val continueAllowed = MutableLiveData(false)

    /** Whether the phone prompt's number is one that may be saved. */
    val continueEnabled: LiveData<Boolean> get() = continueAllowed

    private val saved = MutableLiveData<Boolean>()

    /** True once the number entered was saved to the profile: the flow goes on. */
    val nextStep: LiveData<Boolean> get() = saved

    /** What the phone prompt starts from: the user's profile as loaded. */
    val dataSource = PhoneDataSource(userRepository)

    /** The inputs changed: continue is on while they make a phone number. */
    fun onPhoneChanged(countryCode: String, number: String) {
        continueAllowed.value = isValidPhone(countryCode, number)
    }

    /** Saves [countryCode] and [number] to the profile when they make a phone number; a wrong one is refused. */
    fun submitPhone(countryCode: String, number: String) {
        // A wrong number is never sent, and continue stays off until the inputs change.
        if (!isValidPhone(countryCode, number)) {
            continueAllowed.value = false
            return
        }
        // Continue is off while the save runs, so a second tap can't send a second update.
        continueAllowed.value = false
        viewModelScope.launch {
            val profile = userRepository.profile()
            // Only the digits are stored: " +44 " and "20 7946-0000" give "44" and "2079460000".
            profile.phoneCountryCode = countryCode.trim().removePrefix("+")
            profile.phoneNumber = digits(number)
            // A failure turns continue back on for a retry. A success only ever sets true; nothing
            // here resets it.
            userRepository.updateUser(profile)
                .onSuccess { saved.value = true }
                .onFailure { continueAllowed.value = true }
        }
    }

    companion object {
        /**
         * A phone number: a country calling code of 1 to 3 digits (the "+" optional) and a number of
         * at least 6 digits (spaces and dashes aside), at most 15 digits in all.
         */
        fun isValidPhone(countryCode: String, number: String): Boolean {
            // Example: "+353" and "87 123-4567" give a 3-digit code and 9 digits, 12 in all, so
            // the number is valid.
            val code = countryCode.trim().removePrefix("+")
            val numberDigits = digits(number)
            // The raw number is checked, so letters, "+" or brackets in it refuse the number even
            // with enough digits.
            return code.length in 1..3 && code.all(Char::isDigit) &&
                number.all { it.isDigit() || it == ' ' || it == '-' } &&
                numberDigits.length >= 6 && code.length + numberDigits.length <= 15
        }

        private fun digits(number: String) = number.filter(Char::isDigit)
    }
}
