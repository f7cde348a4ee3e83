package settings

/** The activity component as SettingsActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface SettingsActivityEntryPoint
