/*
 * Fetches the filter for a voucher code, publishes it on success, logs failures, and raises the
 * loading flag meanwhile.
 */
package app.voucher

import logging.Logger

suspend fun VoucherViewModel.fetchVoucherFilterCoroutine(
  voucherCode: String,
) {
  isLoading.emit(true)
  val result = repository.fetchVoucherFilter(voucherCode)
  result.onSuccess { response ->
    voucherFilterFlow.emit(response)
  }
  result.exceptionOrNull()?.let { Logger.instance.e(it) }
  isLoading.emit(false)
}
