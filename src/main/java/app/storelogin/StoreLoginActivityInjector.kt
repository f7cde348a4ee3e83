package app.storelogin

/** The activity component as StoreLoginActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface StoreLoginActivityInjector
