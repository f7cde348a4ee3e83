package itemview

/** The activity component as ItemViewActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface ItemViewActivityEntryPoint
