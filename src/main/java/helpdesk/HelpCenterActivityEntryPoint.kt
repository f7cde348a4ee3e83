package helpdesk

/** The activity component as HelpCenterActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface HelpCenterActivityEntryPoint
