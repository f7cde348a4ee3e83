package T8

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [liveData] with [observer] while [owner] lives. */
fun <T> observeValue(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) = liveData.observe(owner, observer)
