package app.data

import com.app.tgtg.model.remote.UserData

class UserRepository {
    /** The signed-in user's data; empty until a sign-in stores it. */
    private var user: UserData = UserData()

    fun getUser(): UserData = user

    fun currentUser(): UserData = user
}
