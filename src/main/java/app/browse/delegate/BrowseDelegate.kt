package app.browse.delegate

/** Marker interface of the dependency graph, implemented by ViewModelComponentImpl; it has no members. */
interface BrowseDelegate
