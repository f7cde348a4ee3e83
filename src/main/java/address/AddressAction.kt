package address

import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * An update of the user's addresses on [viewModel]'s repository; kind 1 sends the addresses as the user now
 * holds them and, when the server refuses, puts back [previous] (the addresses before the change).
 */
class AddressAction(
    private val viewModel: EditAddressViewModel,
    private val previous: List<UserAddress?>?,
    private val kind: Int,
) {
    /**
     * Suspends until the server answers, so it runs in a coroutine, as EditAddressViewModel
     * launches it.
     */
    suspend fun run() {
        val repository = viewModel.userRepository
        // A failure reverts only the locally held addresses to previous. A success keeps the user
        // as it was sent.
        repository.updateUser(repository.getUser()).onFailure { repository.getUser().userAddresses = previous }
    }
}
