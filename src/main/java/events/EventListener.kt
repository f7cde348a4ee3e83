package events

import android.os.Bundle

/** Told of each analytics event logged. */
fun interface EventListener {
    /**
     * Called once per logged event, with its parameters in a Bundle.
     */
    fun onEvent(origin: String, name: String, params: Bundle, timestamp: Long)
}
