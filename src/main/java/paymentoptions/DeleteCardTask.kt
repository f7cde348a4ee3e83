/*
 * A suspend block that deletes a saved card through the payment options view model, passing it the
 * prepared delete request.
 */
package paymentoptions

import app.paymentdata.PaymentOptionsViewModel
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.CoroutineScope

/** Deletes the saved card [method] on the server with [request]. */
class DeleteCardTask(
    val viewModel: PaymentOptionsViewModel,
    val request: DeleteCardRequest,
    val method: SavedPaymentMethod,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until viewModel.deleteCard(request) returns; the scope and the other held fields
     * are not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteCard(request)
}
