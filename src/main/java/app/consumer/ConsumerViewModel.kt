package app.consumer

import androidx.lifecycle.SavedStateHandle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.ConfigManager
import app.data.ItemRepository
import app.data.UserRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The help centre and contact form state. The state lives as long as the view model, so it
 * outlives screen recreation.
 */
class ConsumerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val configManager: ConfigManager,
    private val itemRepository: ItemRepository,
) : ViewModel() {
    /** The help centre's analytics. */
    val analytics: AnalyticsLogger get() = analyticsLogger

    /** The help centre's categories, in the order its topic screen lists them. */
    val topics: List<HelpCategory> = HelpCategory.entries

    /** The help centre's questions screen: the category opened last; null until one is opened. */
    var state: HelpdeskState? by mutableStateOf(null)
        /**
         * Changed only through openCategory and openQuestion.
         */
        private set

    /** Opens [category]'s questions. */
    fun openCategory(category: HelpCategory) {
        // Starts with no question open, and the title comes from the category.
        state = HelpdeskState(category)
    }

    /** Opens the answer of the open category's question at [index]. */
    fun openQuestion(index: Int) {
        // Does nothing while no category is open. The index is not checked against the category's
        // questions.
        state = state?.copy(question = index)
    }

    /** The contact form's orders to pick from: the user's finished orders, newest first. */
    val supportOrders = androidx.lifecycle.MutableLiveData<List<com.app.tgtg.activities.tabprofile.impact.orderList.Orders.OrdersItem>>()

    /** True while the contact form's request is being sent. */
    val sending = androidx.lifecycle.MutableLiveData(false)

    /** The support request filed last; a failure's message goes to [supportError]. */
    val supportResponse = androidx.lifecycle.MutableLiveData<com.app.tgtg.model.remote.support.response.ConsumerSupportResponse>()
    val supportError = androidx.lifecycle.MutableLiveData<String?>()

    /** Loads the orders the contact form offers. */
    fun loadSupportOrders() {
        viewModelScope.launch {
            // Monthly groups are flattened into one list. A failure leaves the previous list in
            // place.
            userRepository.finishedOrders().onSuccess { page -> supportOrders.value = page.orders.flatMap { it.orders } }
        }
    }

    /** Sends a support request about [orderId] with [message]. */
    fun submitSupportRequest(orderId: String?, message: String) {
        // Set before the launch so the form shows sending at once.
        sending.value = true
        viewModelScope.launch {
            userRepository.submitSupportRequest(com.app.tgtg.model.remote.support.request.ConsumerSupportRequest(orderId, message))
                .onSuccess { supportResponse.value = it }
                .onFailure { supportError.value = it.message }
            // Cleared after either outcome.
            sending.value = false
        }
    }

    /** The pictures attached to the contact form, in the order of its attachment views. */
    val attachments = mutableListOf<android.net.Uri>()

    /** The support request the contact screen shows; null for a new one. */
    val supportRequestId = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)

    /** Shows the support request [id] on the contact screen. */
    fun loadSupportRequest(id: String) {
        // Only the id is published; the contact screen loads the request itself.
        supportRequestId.value = id
    }
}
