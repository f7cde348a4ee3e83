/*
 * Writes warnings and info messages to Android's log under one fixed tag.
 */
package logging

import android.util.Log

/** The app's log. */
object AppLogger {
    val logger: AppLogger get() = this

    fun warn(message: String) {
        Log.w("AppLogger", message)
    }

    fun log(message: String) {
        Log.i("AppLogger", message)
    }
}
