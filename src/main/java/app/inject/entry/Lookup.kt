package app.inject.entry

/** Marker interface of the dependency graph, implemented by ViewModelProviders; it has no members. */
interface Lookup
