package app.ui.sheet

/** Marker interface of the dependency graph, implemented by ViewComponentImpl; it has no members. */
interface SheetListener
