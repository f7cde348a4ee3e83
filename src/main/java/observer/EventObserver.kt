package observer

import androidx.lifecycle.Observer

/** Observes [Event]s and runs [onEventUnhandledContent] with each one not handled yet. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // Content that another observer already took is skipped, and so is null content.
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
