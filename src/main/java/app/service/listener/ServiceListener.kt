package app.service.listener

/** Marker interface of the dependency graph, implemented by ServiceComponentImpl; it has no members. */
interface ServiceListener
