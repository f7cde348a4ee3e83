package uinode

/** A layout node's factory and setters under a third compiled name. */
typealias UiNodeCallbacks = node.UiNodeSetters
