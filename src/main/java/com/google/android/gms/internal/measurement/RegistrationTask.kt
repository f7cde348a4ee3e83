package com.google.android.gms.internal.measurement

/** A registration call queued on the measurement SDK's own thread: kind 1 registers [handle]'s listener. */
class RegistrationTask(private val sdk: MeasurementSdk, private val handle: EventListenerHandle, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Does nothing when no service is bound yet, or when kind is not 1.
            1 -> sdk.service?.registerOnMeasurementEventListener(handle)
        }
    }
}
