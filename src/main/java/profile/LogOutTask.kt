/*
 * A suspend block that signs the user out by calling the profile view model's logOut.
 */
package profile

import app.profile.settings.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

/** Signs the user out. */
class LogOutTask(val viewModel: ProfileViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logOut()
}
