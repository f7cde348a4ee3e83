/*
 * Loads one discover bucket for a "see all" screen and reports it through LiveData as the bucket,
 * a loading flag and the last error. Each failure also goes once to a shared flow for one-off
 * messages. loadFillerBucket drives all of these from one coroutine in viewModelScope, which stops
 * when the view model is cleared.
 */
package app.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.data.EventRepository
import app.data.ItemRepository
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ItemSelectionViewModel(
    private val itemRepository: ItemRepository,
    private val eventRepository: EventRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val checkoutViewModel2: AuthRepository,
) : ViewModel() {
    /** The bucket the "see all" screen shows, once loaded. */
    val bucketState = MutableLiveData<DiscoverBucket>()

    /** True while the bucket loads. */
    val loadingState = MutableLiveData(false)

    /** The last load failure. */
    val errorState = MutableLiveData<Throwable>()

    /**
     * With no replay and no buffer, emit waits for every current collector, and a failure emitted
     * while nothing collects is dropped; errorState still keeps it.
     */
    private val eventChannel = MutableSharedFlow<Throwable>()

    /** Each load failure, once, for one-off messages. */
    val events: SharedFlow<Throwable> = eventChannel

    /** Loads the filler bucket [fillerType] from the discover API. */
    fun loadFillerBucket(fillerType: String) {
        viewModelScope.launch {
            loadingState.value = true
            val request = DiscoverSingleBucketRequest().apply { this.fillerType = fillerType }
            // A success whose bucket is null leaves the earlier bucket in place.
            itemRepository.api.discoverSingleBucket(request, null, null)
                .onSuccess { response -> response.bucket?.let { bucketState.value = it } }
                .onFailure {
                    errorState.value = it
                    eventChannel.emit(it)
                }
            // Runs after either outcome, and only once a failure's emit has returned.
            loadingState.value = false
        }
    }
}
