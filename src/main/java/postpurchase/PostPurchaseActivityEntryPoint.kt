package postpurchase

/** The activity component as PostPurchaseActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface PostPurchaseActivityEntryPoint
