package charityorder

/** The activity component as CharityOrderActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface CharityOrderActivityEntryPoint
