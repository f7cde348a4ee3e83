package logging

import android.util.Log

object Logger {
    fun log(message: String) {
        Log.d("Logger", message)
    }

    /**
     * Takes the message first and the tag second, the reverse of Log.d.
     */
    fun d(message: String, tag: String) {
        Log.d(tag, message)
    }

    /** The logger itself, under the name the voucher coroutines read. */
    val instance: Logger get() = this

    /** Logs a failure with its stack trace. */
    fun e(throwable: Throwable) {
        // throwable.message may be null, and the stack trace is logged either way.
        Log.e("Logger", throwable.message, throwable)
    }

    /** Logs a debug message. */
    fun debug(message: String) = log(message)

    /** Logs a failure with its stack trace, as [e] does. */
    fun error(throwable: Throwable) = e(throwable)
}
