package app.claimedvouchers

/** The activity component as VoucherClaimedActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface VoucherClaimedActivityInjector
