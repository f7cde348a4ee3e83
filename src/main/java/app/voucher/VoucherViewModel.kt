package app.voucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.VoucherRepository
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: VoucherRepository,
) : ViewModel() {
    /** The same handle, under the name the screen's claim flow reads. */
    val savedState: SavedStateHandle get() = savedStateHandle

    val isLoading = MutableStateFlow(false)
    val vouchers = MutableStateFlow<List<BasicVoucher>>(emptyList())
    val expiredVouchers = MutableStateFlow<List<BasicVoucher>>(emptyList())
    val fetchedVouchers = MutableSharedFlow<BasicVoucherList>()
    val addVoucherResponseFlow = MutableSharedFlow<AddNewVoucherResponse>()
    val voucherFilterFlow = MutableSharedFlow<VoucherFilterResponse>()

    val voucherFilter: StateFlow<VoucherFilterResponse?> =
        voucherFilterFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val addVoucherResponse: StateFlow<AddNewVoucherResponse?> =
        addVoucherResponseFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Whether the result sheet of an add-voucher attempt is shown; set by each new result. */
    val showAddVoucherResult = MutableStateFlow(false)

    private val addVoucherVisible = MutableStateFlow(false)
    private val selectedVoucherId = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch { addVoucherResponseFlow.collect { showAddVoucherResult.value = true } }
    }

    fun selectVoucher(id: String) {
        selectedVoucherId.value = id
    }

    fun setAddVoucherVisible(visible: Boolean) {
        addVoucherVisible.value = visible
    }
}
