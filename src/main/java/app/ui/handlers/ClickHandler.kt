package app.ui.handlers

/** Marker interface of the dependency graph, implemented by ViewModelComponentImpl; it has no members. */
interface ClickHandler
