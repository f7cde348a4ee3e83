package editdata

/** The activity component as EditDataActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface EditDataActivityEntryPoint
