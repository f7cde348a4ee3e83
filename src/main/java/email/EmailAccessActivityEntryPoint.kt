package email

/** The activity component as EmailAccessActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface EmailAccessActivityEntryPoint
