package accountdetails

/** The activity component as AccountDetailsActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface AccountDetailsActivityEntryPoint
