package logging

import android.util.Log

object Logger {
    fun log(message: String) {
        Log.d("Logger", message)
    }

    fun d(message: String, tag: String) {
        Log.d(tag, message)
    }
}
