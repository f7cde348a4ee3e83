package com.google.android.gms.internal.measurement

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The measurement SDK: its log tag [a], the registered listeners [e], the bound service [h] and its own thread. */
class MeasurementSdk(@JvmField val a: String, @JvmField var h: MeasurementService? = null) {
    /** The bound measurement service. */
    interface MeasurementService {
        fun registerOnMeasurementEventListener(handle: EventListenerHandle)
    }

    /** The registered listeners, each paired with its handle. */
    @JvmField
    val e: MutableList<Any> = ArrayList()

    private val thread: ExecutorService = Executors.newSingleThreadExecutor()

    /** Runs [task] on the SDK's own thread. */
    fun b(task: Runnable) {
        thread.execute(task)
    }
}
