package login

import android.content.Intent

/** A screen that signs in through a provider's login, whose result goes to its callback manager. */
interface LoginHost {
    fun getCallbackManager(): LoginCallbackManager
}

/** Takes a provider login's activity result and completes the sign-in from it. */
fun interface LoginCallbackManager {
    /**
     * data is null when the login returned no intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
