package email

/** The activity component as EmailCodeAccessActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface EmailCodeAccessActivityEntryPoint
