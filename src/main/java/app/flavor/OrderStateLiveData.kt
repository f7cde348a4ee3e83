package app.flavor

import androidx.lifecycle.MutableLiveData

/** Holds the last state or error an order call answered with, for the screen to observe. */
class OrderStateLiveData : MutableLiveData<Any?>() {
    /**
     * Both post, so they work from any thread; of quick posts only the last may reach observers.
     */
    fun update(state: Any?) = postValue(state)

    fun post(state: Any?) = postValue(state)
}
