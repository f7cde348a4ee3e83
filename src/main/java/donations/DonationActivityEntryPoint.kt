package donations

/** The activity component as DonationActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface DonationActivityEntryPoint
