package app.inject.binding

/** Marker interface of the dependency graph, implemented by SingletonComponentImpl; it has no members. */
interface Bindable
