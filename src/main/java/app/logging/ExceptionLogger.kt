/*
 * Writes a throwable to the Android log at error level, with its stack trace.
 */
package app.logging

import android.util.Log

object ExceptionLogger {
    fun logError(error: Throwable) {
        Log.e("ExceptionLogger", error.message, error)
    }
}
