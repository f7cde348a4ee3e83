package storeview

/** The activity component as StoreViewActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface StoreViewActivityEntryPoint
