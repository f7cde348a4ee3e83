package com.google.android.gms.internal.measurement

import events.EventListener

/** The handle under which an event [listener] is registered with the measurement service. */
class EventListenerHandle(val listener: EventListener)
