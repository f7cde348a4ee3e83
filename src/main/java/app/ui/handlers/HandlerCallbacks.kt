package app.ui.handlers

/** Marker interface of the dependency graph, implemented by ViewComponentImpl; it has no members. */
interface HandlerCallbacks
