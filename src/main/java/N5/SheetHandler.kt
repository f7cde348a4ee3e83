package N5

/** Marker interface of the dependency graph, implemented by ViewComponentImpl; it has no members. */
interface SheetHandler
