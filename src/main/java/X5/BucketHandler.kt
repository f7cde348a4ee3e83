package X5

/** Marker interface of the dependency graph, implemented by ViewModelComponentImpl; it has no members. */
interface BucketHandler
