package contactus

import app.consumer.ConsumerViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the support request [supportRequestId] into the contact screen. */
class LoadSupportRequestTask(val viewModel: ConsumerViewModel, val supportRequestId: String, val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the load runs in whichever coroutine calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSupportRequest(supportRequestId)
}
