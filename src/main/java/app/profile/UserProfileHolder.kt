package app.profile

import app.data.UserRepository

/** Holds the user repository, set by the graph after construction. */
class UserProfileHolder {
    /**
     * Reading it before the graph sets it throws UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository
}
