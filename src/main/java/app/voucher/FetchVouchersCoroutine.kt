package app.voucher

import logging.Logger

/**
 * Fetches the vouchers and publishes them, with the loading flag set while the request runs.
 */
suspend fun VoucherViewModel.fetchVouchersCoroutine() {
  isLoading.emit(true)
  val result = repository.fetchVouchers()
  result.onSuccess { response ->
    fetchedVouchers.emit(response)
  }
  // A failure is only logged, so the previously fetched vouchers stay as they were.
  result.exceptionOrNull()?.let { Logger.instance.e(it) }
  isLoading.emit(false)
}
