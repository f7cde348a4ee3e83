package app.inject.scope

/** Marker interface of the dependency graph, implemented by SingletonComponentImpl; it has no members. */
interface Scoped
