package app.analytics.events

/** The parameters deprecated for one event that is itself still sent. */
class DeprecatedEventRule(val eventName: String, var deprecateParams: List<String>)
