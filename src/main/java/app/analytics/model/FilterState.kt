package app.analytics.model

/** An analytics event waiting to be sent, known by its name. */
class FilterState(val eventName: String)
