package accountdetails

import app.account.AccountViewModel

/**
 * Hears whether a profile update went through; [kind] selects what it does (0: a failed date of
 * birth update puts [previousBirthDate] back and shows it again).
 */
class UpdateBirthDateCallback(
    private val kind: Int,
    private val viewModel: AccountViewModel,
    private val previousBirthDate: String?,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        when (kind) {
            // Success leaves the new date in place. Only a failure restores previousBirthDate,
            // which may be null, and reposts the profile so the screen shows it again.
            0 -> if (!success) {
                val profile = viewModel.userManager.editableProfile()
                profile.birthDate = previousBirthDate
                viewModel.profileData().value = profile
            }
        }
    }
}
