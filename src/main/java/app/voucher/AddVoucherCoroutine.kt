/*
 * Adds a voucher by code through the repository with the loading flag raised. On success it puts
 * an active or pending voucher in front of the list and publishes the response; failures are only
 * logged.
 */
package app.voucher

import com.app.tgtg.model.remote.voucher.VoucherState
import logging.Logger

suspend fun VoucherViewModel.addVoucherCoroutine(
  voucherCode: String,
) {
  isLoading.emit(true)
  val result = repository.addVoucher(voucherCode)
  result.onSuccess { response ->
    if (response.voucher?.state == VoucherState.ACTIVE || response.voucher?.state == VoucherState.PENDING) {
      // the added voucher goes in front of the current ones
      vouchers.emit(listOfNotNull(response.voucher) + vouchers.value)
    }
    addVoucherResponseFlow.emit(response)
  }
  result.exceptionOrNull()?.let { Logger.instance.e(it) }
  isLoading.emit(false)
}
