package contactus

import app.support.SupportViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the support request [supportRequestId] into the contact screen. */
class LoadSupportRequestTask(val viewModel: SupportViewModel, val supportRequestId: String, val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSupportRequest(supportRequestId)
}
