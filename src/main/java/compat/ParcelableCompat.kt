package compat

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The parcelable extra [name] of this intent as a [clazz], on every API level; null when it is missing. */
fun <T : Parcelable> Intent.getParcelable(name: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, name, clazz)
