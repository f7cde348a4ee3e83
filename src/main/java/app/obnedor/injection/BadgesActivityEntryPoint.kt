package app.obnedor.injection

/** The activity component as BadgesActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface BadgesActivityEntryPoint
