package checkout

import app.payment.CheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.CoroutineScope

/** Saves [address] as the checkout's delivery address. */
class SaveAddressTask(val viewModel: CheckoutViewModel, val address: UserAddress, val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a suspend block: it saves the address through the view model's saveAddress and
     * returns what that returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveAddress(address)
}
