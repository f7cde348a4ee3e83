package app.trackingconsent

/** The activity component as TrackingConsentActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface TrackingConsentActivityInjector
