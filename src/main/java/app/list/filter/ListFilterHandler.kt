package app.list.filter

/** Marker interface of the dependency graph, implemented by ViewComponentImpl; it has no members. */
interface ListFilterHandler
