package f4

/** Marker interface of the dependency graph, implemented by ActivityComponentImpl; it has no members. */
interface AuthCallbacks
