package app.analytics.model

/** An analytics event waiting to be sent, known by its name. */
class PendingEvent(val eventName: String)
