package app.legal

/** The activity component as LegalActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface LegalActivityInjector
