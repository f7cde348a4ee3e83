package manufactureritem

/** The activity component as ManufacturerItemDetailsActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface ManufacturerItemDetailsActivityEntryPoint
