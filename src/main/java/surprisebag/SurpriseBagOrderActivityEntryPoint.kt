package surprisebag

/** The activity component as SurpriseBagOrderActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface SurpriseBagOrderActivityEntryPoint
