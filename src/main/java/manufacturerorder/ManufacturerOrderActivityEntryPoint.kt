package manufacturerorder

/** The activity component as ManufacturerOrderActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface ManufacturerOrderActivityEntryPoint
