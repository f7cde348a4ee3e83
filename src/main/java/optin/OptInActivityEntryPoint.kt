package optin

/** The activity component as OptInActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface OptInActivityEntryPoint
