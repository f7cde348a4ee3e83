package androidx.lifecycle

/** A lifecycle event (ON_CREATE ... ON_DESTROY) under its compiled name. */
typealias u_2 = Lifecycle.Event
