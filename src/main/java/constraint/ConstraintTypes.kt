package constraint

/** The constraint layout's measurer and scope under ContentLambda's names (the `stubs/constraint` stand-in). */
typealias Measurer = X0.z_2
/**
 * An alias adds no type, so ConstraintScope and X0.s_2 are interchangeable everywhere.
 */
typealias ConstraintScope = X0.s_2
