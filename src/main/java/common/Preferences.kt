package common

import android.content.SharedPreferences

/** Stores [value] under [key] at once. */
fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()
