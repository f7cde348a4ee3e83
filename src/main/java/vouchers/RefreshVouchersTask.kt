/*
 * A suspend function object that, when run in a scope, has the voucher view model fetch the
 * expired vouchers.
 */
package vouchers

import app.voucher.VoucherViewModel
import kotlinx.coroutines.CoroutineScope

/** Reloads the expired vouchers. */
class RefreshVouchersTask(val viewModel: VoucherViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchExpiredVouchers()
}
