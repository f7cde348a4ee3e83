package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import com.app.tgtg.model.remote.UserData

class AccountViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    /** The repository of the signed-in user, under the name the account screens read it by. */
    val userManager: UserRepository
        get() = userRepository

    private val profile = MutableLiveData<UserData>()

    /** The profile the account screen shows; pushed again whenever it may have changed. */
    fun profileData(): MutableLiveData<UserData> = profile

    /** The failures of profile updates, for the screen to report. */
    val events = MutableLiveData<Throwable>()

    /**
     * Sends the editable profile to the server; the answer is shown, or on failure [events] gets
     * the error. [callback] hears whether the update went through.
     */
    suspend fun updateProfile(callback: (Boolean) -> Unit) {
        userRepository.updateUser(userRepository.editableProfile())
            .onSuccess { profile.value = it }
            .onFailure { events.value = it }
            .also { callback(it.isSuccess) }
    }
}
