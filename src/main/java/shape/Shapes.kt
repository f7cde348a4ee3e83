package shape

/** Shapes under a second compiled name. */
typealias Shapes = shapes.Shapes
