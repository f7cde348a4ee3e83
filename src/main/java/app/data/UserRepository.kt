package app.data

import com.app.tgtg.model.remote.UserData

class UserRepository {
    /** The signed-in user's profile, as last loaded. */
    private var user = UserData()

    fun userProfile(): UserData = user

    /** Sign-in is not rebuilt: the session token is used as it is. */
    suspend fun refreshTokenIfNeeded() = Unit

    suspend fun reloadUser(): Result<UserData> = Result.success(user)
}
