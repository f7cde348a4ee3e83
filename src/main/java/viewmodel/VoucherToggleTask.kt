package viewmodel

import app.payment.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope

/** Turns the voucher on or off: the selection becomes the first voucher, or the default method again. */
class VoucherToggleTask(
    private val viewModel: CheckoutViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.voucherEnabledFlow.value = enabled
        val methods = viewModel.paymentMethods.value
        viewModel.selectDefaultPaymentMethods(enabled, methods.firstOrNull { it.paymentProvider == "VOUCHER" }, methods)
    }
}
