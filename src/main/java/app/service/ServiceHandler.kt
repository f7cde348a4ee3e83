package app.service

/** Marker interface of the dependency graph, implemented by ServiceComponentImpl; it has no members. */
interface ServiceHandler
