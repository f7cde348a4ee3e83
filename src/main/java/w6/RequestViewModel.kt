package w6

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import observer.Event

/** A view model that runs one request at a time: its loading state and the error a failed request reports. */
open class RequestViewModel : ViewModel() {
    var isRequesting = false
    val loading = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Event<Any>>()
}
