package observer

/** A value sent once through LiveData: [getContentIfNotHandled] hands it out the first time only. */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * The first call marks the event handled; every later call, from any observer, gets null. A
     * null content also reads as null.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
