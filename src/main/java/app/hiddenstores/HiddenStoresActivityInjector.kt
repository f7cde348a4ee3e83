package app.hiddenstores

/** The activity component as HiddenStoresActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface HiddenStoresActivityInjector
