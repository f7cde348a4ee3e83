package manufacturerabout

/** The activity component as ManufacturerAboutActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface ManufacturerAboutActivityEntryPoint
