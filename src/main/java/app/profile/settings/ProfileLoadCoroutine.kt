/*
 * Refreshes the token, user and favourite widgets in that order, then zeroes the item repository's
 * cache time and size.
 */
package app.profile.settings

suspend fun loadProfile(viewModel: ProfileViewModel) {
    viewModel.authRepository.refreshToken()
    viewModel.userRepository.loadUser()
    viewModel.favouriteWidgetRepository.refresh()
    viewModel.itemRepository.run {
        cacheTimeMillis = 0
        cacheSize = 0
    }
}
