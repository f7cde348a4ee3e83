package app.userreferral

/** The activity component as InviteFriendsActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface InviteFriendsActivityInjector
