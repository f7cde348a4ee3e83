package app.guest

/** Marker interface of the dependency graph, implemented by ViewModelComponentImpl; it has no members. */
interface GuestHandler
