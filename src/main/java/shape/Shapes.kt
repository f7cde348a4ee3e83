package shape

/** Shapes under a second compiled name. */
typealias Shapes = shapes.Shapes

/** Shapes under a third compiled name. */
typealias RoundedCorners = shapes.Shapes
