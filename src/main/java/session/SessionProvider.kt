package session

/** Marker interface of the dependency graph, implemented by AppProviders; it has no members. */
interface SessionProvider
