package app.ui.state

/** Marker interface of the dependency graph, implemented by ActivityComponentImpl; it has no members. */
interface StateHandler
