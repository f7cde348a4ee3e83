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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger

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

    /**
     * This starts eagerly because a MutableSharedFlow drops values emitted while nothing collects
     * it. Starting at once keeps the last response; the value is null before the first one.
     */
    val voucherFilter: StateFlow<VoucherFilterResponse?> =
        voucherFilterFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val addVoucherResponse: StateFlow<AddNewVoucherResponse?> =
        addVoucherResponseFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Whether the result sheet of an add-voucher attempt is shown; set by each new result. */
    val showAddVoucherResult = MutableStateFlow(false)

    private val addVoucherVisible = MutableStateFlow(false)
    private val selectedVoucherId = MutableStateFlow<String?>(null)

    init {
        // Every response, OK or not, shows the result sheet again. Closing the sheet sets the flag
        // back to false.
        viewModelScope.launch { addVoucherResponseFlow.collect { showAddVoucherResult.value = true } }
    }

    /**
     * An id that is in neither list leaves selectedVoucher null until a load brings that voucher
     * in.
     */
    fun selectVoucher(id: String) {
        selectedVoucherId.value = id
    }

    fun setAddVoucherVisible(visible: Boolean) {
        addVoucherVisible.value = visible
    }

    /** Whether the add-voucher input is shown, as [setAddVoucherVisible] last set it. */
    val isAddVoucherVisible: StateFlow<Boolean> get() = addVoucherVisible

    /** The selected voucher among the active and the expired ones; null while none is selected or it is not loaded. */
    val selectedVoucher: StateFlow<BasicVoucher?> =
        combine(selectedVoucherId, vouchers, expiredVouchers) { id, active, expired -> (active + expired).firstOrNull { it.id == id } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Each fetched list replaces the active vouchers; the first fetch starts with the screen.
        viewModelScope.launch { fetchedVouchers.collect { vouchers.value = it.vouchers.orEmpty() } }
        // The fetch is launched after the collector because fetchedVouchers has no replay, so a
        // list emitted before collection starts would be lost.
        viewModelScope.launch { fetchVouchersCoroutine() }
    }

    /** Loads the stores the voucher [voucherId] is limited to or kept from, for its details sheet. */
    fun loadVoucherDetails(voucherId: String) {
        viewModelScope.launch { fetchVoucherFilterCoroutine(voucherId) }
    }

    /** Loads the used and expired vouchers; a failure is only logged and keeps the list as it was. */
    suspend fun fetchExpiredVouchers() {
        isLoading.emit(true)
        val result = repository.fetchExpiredVouchers()
        // A successful result with a null list clears the expired vouchers.
        result.onSuccess { expiredVouchers.emit(it.vouchers.orEmpty()) }
        result.exceptionOrNull()?.let { Logger.instance.e(it) }
        isLoading.emit(false)
    }
}
