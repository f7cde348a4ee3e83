package app.inject.entry

/** Marker interface of the dependency graph, implemented by ViewComponentImpl; it has no members. */
interface Resolvable
