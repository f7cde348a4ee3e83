package app.moneysaved

/** The activity component as MoneySavedActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface MoneySavedActivityInjector
