package app.checkout

import app.data.UserRepository

/** The session's authentication, as the profile screen uses it. */
class AuthRepository(private val userRepository: UserRepository) {
    /**
     * Returns whatever refreshTokenIfNeeded reports, suspending until it does.
     */
    suspend fun refreshToken(): Boolean = userRepository.refreshTokenIfNeeded()
}
