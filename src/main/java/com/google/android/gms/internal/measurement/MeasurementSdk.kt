package com.google.android.gms.internal.measurement

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The measurement SDK: its log tag [logTag], the registered [listeners], the bound [service] and its own thread. */
class MeasurementSdk(@JvmField val logTag: String, @JvmField var service: MeasurementService? = null) {
    /** The bound measurement service. */
    interface MeasurementService {
        fun registerOnMeasurementEventListener(handle: EventListenerHandle)
    }

    /** The registered listeners, each paired with its handle. */
    @JvmField
    val listeners: MutableList<Any> = ArrayList()

    /**
     * A single thread, so queued tasks such as registrations run one at a time, in submission
     * order.
     */
    private val thread: ExecutorService = Executors.newSingleThreadExecutor()

    /** Runs [task] on the SDK's own thread. */
    fun execute(task: Runnable) {
        // Returns at once; the task runs later on the SDK's thread, never on the caller's.
        thread.execute(task)
    }
}
