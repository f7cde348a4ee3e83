package app.tracking

/** Marker interface of the dependency graph, implemented by ActivityComponentImpl; it has no members. */
interface TrackingListener
