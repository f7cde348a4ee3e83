package locationpicker

/** The activity component as LocationPickerActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface LocationPickerActivityEntryPoint
