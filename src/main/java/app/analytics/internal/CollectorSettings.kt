package app.analytics.internal

/** Server-fetched settings of the analytics collector: the deprecated-events JSON object, keyed by event name. */
class CollectorSettings(val deprecatedEventsJson: String?)
