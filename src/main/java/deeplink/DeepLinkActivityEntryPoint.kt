package deeplink

/** The activity component as DeepLinkActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface DeepLinkActivityEntryPoint
