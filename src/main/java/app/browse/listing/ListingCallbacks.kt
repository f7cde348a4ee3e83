package app.browse.listing

/** Marker interface of the dependency graph, implemented by ViewModelComponentImpl; it has no members. */
interface ListingCallbacks
