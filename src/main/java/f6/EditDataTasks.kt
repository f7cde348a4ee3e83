package f6

import app.account.AccountViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import editdata.AccountDetailType
import h6.EmailAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Puts the edit screen's input for its field into the profile and sends it; [onDone] runs once it
 * went through, a failure goes to the view model's events.
 */
class SubmitTask(
    private val viewModel: AccountViewModel,
    private val onDone: () -> Unit,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // The profile is changed in place and then sent whole.
            val profile = userRepository.profile()
            // Types not listed here send the profile unchanged.
            when (editType) {
                AccountDetailType.PHONE -> {
                    profile.phoneNumber = phone.value
                    // The country code goes with the number, so both are saved together.
                    profile.phoneCountryCode = phoneCountryCode
                }
                AccountDetailType.GENDER -> profile.gender = gender.value
                AccountDetailType.DIETARY -> profile.dietary = dietary.value
                AccountDetailType.NAME -> profile.name = text.value
                AccountDetailType.COUNTRY -> profile.countryIso = text.value
                else -> {}
            }
            // A failure does not throw here; its throwable is published on events instead.
            userRepository.updateUser(profile)
                .onSuccess { onDone() }
                .onFailure { events.value = it }
        }
    }
}

/** Ends the edit screen's update: the loading state off and the inputs enabled again ([kind] 0). */
class SubmitCompletion(private val viewModel: AccountViewModel, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Runs whatever the cause, so the screen is usable again after success, failure or
        // cancellation.
        viewModel.isLoading.value = false
        viewModel.isEditingEnabled.value = true
    }
}

/** Hears a phone number removal: on failure [old] and [oldCountry] are put back ([kind] 0). */
class PhoneUpdateAction(
    private val viewModel: AccountViewModel,
    private val old: String?,
    private val oldCountry: String?,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Only the profile is rolled back on failure; the view model's phone fields keep what they
        // had.
        val profile = viewModel.userRepository.profile()
        if (success) {
            // Both the starting and the current value are cleared, so the screen shows no pending
            // change.
            viewModel.phoneInitial = ""
            viewModel.phone.value = ""
        } else {
            profile.phoneNumber = old
            profile.phoneCountryCode = oldCountry
        }
    }
}

/** Hears a gender removal: on failure [old] is put back ([kind] 0). */
class GenderUpdate(private val viewModel: AccountViewModel, private val old: UserGender?, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val profile = viewModel.userRepository.profile()
        // The clear request is dropped whether or not the removal went through.
        profile.clearGender = false
        if (success) {
            // Both the starting and the current value are cleared, so the screen shows no pending
            // change.
            viewModel.genderInitial = null
            viewModel.gender.value = null
        } else {
            profile.gender = old
        }
    }
}

/** Hears a diet removal: on failure [old] is put back ([kind] 1). */
class DietaryUpdate(private val viewModel: AccountViewModel, private val old: DietaryPreferences?, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val profile = viewModel.userRepository.profile()
        // The clear request is dropped whether or not the removal went through.
        profile.clearDietary = false
        if (success) {
            viewModel.dietaryInitial = null
            viewModel.dietary.value = null
        } else {
            profile.dietary = old
        }
    }
}

/** The edit screen's actions: [kind] 0 marks the field saved, 2 asks for the e-mail change typed in. */
class EditDataAction(private val activity: EditDataActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any other kind does nothing.
        when (kind) {
            0 -> activity.viewModel.saved.value = true
            // The address is read from the input when the action runs, not when it was made.
            2 -> activity.viewModel.changeEmail(activity.binding.dataInput.text.toString(), EmailAction.CHANGE_EMAIL)
        }
    }
}
