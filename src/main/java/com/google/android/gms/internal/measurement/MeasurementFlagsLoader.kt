package com.google.android.gms.internal.measurement

/** The measurement flags' loader: reading a flag group first makes sure it is loaded. */
object MeasurementFlagsLoader {
    /**
     * Volatile, so a load marked on one thread is seen at once by readers on other threads.
     */
    @Volatile
    var loaded = false
        private set

    @JvmStatic
    fun ensureLoaded() {
        loaded = true
    }
}
