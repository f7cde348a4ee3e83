package app.inject.internal

/** Marker interface of the dependency graph, implemented by every component class except AppProviders; it has no members. */
interface Marker
