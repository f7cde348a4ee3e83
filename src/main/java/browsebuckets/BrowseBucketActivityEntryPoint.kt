package browsebuckets

/** The activity component as BrowseBucketActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface BrowseBucketActivityEntryPoint
