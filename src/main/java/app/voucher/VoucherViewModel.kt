package app.voucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.VoucherRepository

class VoucherViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val voucherRepository: VoucherRepository,
) : ViewModel()
