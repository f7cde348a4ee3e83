package app.co2esaved

/** The activity component as Co2eSavedActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface Co2eSavedActivityInjector
