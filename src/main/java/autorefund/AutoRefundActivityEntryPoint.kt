package autorefund

/** The activity component as AutoRefundActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface AutoRefundActivityEntryPoint
