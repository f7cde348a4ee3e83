package app.trackingconsent

/** The activity component as TrackingConsentDetailActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface TrackingConsentDetailActivityInjector
