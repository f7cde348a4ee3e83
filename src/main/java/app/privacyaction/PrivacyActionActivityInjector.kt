package app.privacyaction

/** The activity component as PrivacyActionActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface PrivacyActionActivityInjector
