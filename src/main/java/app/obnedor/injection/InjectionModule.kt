package app.obnedor.injection

/** Marker interface of the dependency graph, implemented by ActivityComponentImpl; it has no members. */
interface InjectionModule
