package paymentoptions

import app.paymentdata.PaymentDataSource
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.CoroutineScope

/** Deletes the saved card [method] on the server with [request]. */
class DeleteCardTask(
    val viewModel: PaymentDataSource,
    val request: DeleteCardRequest,
    val method: SavedPaymentMethod,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteCard(request)
}
