package login

/** The activity component as LoginActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface LoginActivityEntryPoint
