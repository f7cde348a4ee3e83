package functions

/** A compiled composable lambda with one receiver or argument: (value, composer, changed). */
typealias ComposableFunction3 = Function3<Any?, Any?, Any?, Any?>
