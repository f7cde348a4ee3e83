package b5

/** Marker interface of the dependency graph, implemented by ActivityComponentImpl; it has no members. */
interface ListItemHandler
