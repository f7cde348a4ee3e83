package app.receipt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.ui.items.ExperimentManager
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.RefundResponse
import kotlinx.coroutines.launch

class ReceiptViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val experimentManager: ExperimentManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /** True while a refund request is being sent. */
    val purchasedItemsLiveData = MutableLiveData<Boolean>()

    /** The server's answer once a refund request went through. */
    val expiredItemsLiveData = MutableLiveData<RefundResponse>()

    /** The message of a refund request that failed. */
    val buttonTextLiveData = MutableLiveData<String?>()

    /**
     * Sends [refundType] as the refund for the support request the screen was opened with (extra
     * [KEY_SUPPORT_REQUEST_ID]).
     */
    fun requestRefund(refundType: RefundType) {
        // Set before launching, so the screen shows progress right away.
        purchasedItemsLiveData.value = true
        viewModelScope.launch {
            // A missing extra sends the request with a null id.
            val request = ConsumerRefundChoiceRequest(savedStateHandle.get<String>(KEY_SUPPORT_REQUEST_ID), refundType)
            userRepository.submitRefundChoice(request)
                .onSuccess {
                    // The progress flag is cleared before the result is published, here and on
                    // failure.
                    purchasedItemsLiveData.value = false
                    expiredItemsLiveData.value = it
                }
                .onFailure {
                    purchasedItemsLiveData.value = false
                    // A failure without a message posts null.
                    buttonTextLiveData.value = it.message
                }
        }
    }

    companion object {
        const val KEY_SUPPORT_REQUEST_ID = "supportRequestId"
    }
}
