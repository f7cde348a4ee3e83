package app.paymentdata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.RemoteApiService
import app.database.BioMetricDao
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The saved payment methods screen's view model: the user's saved cards, loaded and removed through the API. */
class PaymentOptionsViewModel(
    private val remoteApiService: RemoteApiService,
    private val bioMetricDao: BioMetricDao,
) : ViewModel() {
    private val loading = MutableStateFlow(false)

    /** Whether a load or a removal is running. */
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    private val methods = MutableStateFlow(emptyList<PaymentMethods>())

    /** The user's saved payment methods as last loaded. */
    val paymentMethods: StateFlow<List<PaymentMethods>> = methods.asStateFlow()

    private val removed = MutableStateFlow(false)

    /** Set when a card was removed, until [clearCardRemoved]. */
    val cardRemoved: StateFlow<Boolean> = removed.asStateFlow()

    fun clearCardRemoved() {
        removed.value = false
    }

    /** Loads the saved payment methods; on failure the list stays as it was. */
    fun loadPaymentMethods() {
        viewModelScope.launch {
            loading.value = true
            remoteApiService.getSavedPaymentMethods().onSuccess { methods.value = it.paymentMethods }
            // Cleared after success and failure alike.
            loading.value = false
        }
    }

    /** Removes [method] from the user's saved methods; once the server has, it leaves the list and [cardRemoved] is set. */
    fun removePaymentMethod(method: PaymentMethods) {
        viewModelScope.launch {
            loading.value = true
            remoteApiService.deleteSavedCard(DeleteCardRequest(method.paymentProvider, method.cardIdentifier)).onSuccess {
                // The list drops the card by its identifier, so no reload is needed after a
                // removal.
                methods.value = methods.value.filterNot { it.cardIdentifier == method.cardIdentifier }
                removed.value = true
            }
            // Cleared whether or not the delete succeeded; a failed delete leaves the list and
            // cardRemoved unchanged.
            loading.value = false
        }
    }

    /** Deletes a saved card on the server, then reloads the saved methods. */
    suspend fun deleteCard(request: com.app.tgtg.model.remote.payment.request.DeleteCardRequest) {
        // Unlike removePaymentMethod, this leaves isLoading alone and suspends only for the delete
        // call.
        remoteApiService.deleteSavedCard(request).onSuccess {
            removed.value = true
            // loadPaymentMethods launches its own coroutine, so this returns before the reload
            // finishes.
            loadPaymentMethods()
        }
    }
}
