package functions

/** A compiled composable lambda with one receiver or argument: (value, composer, changed). */
typealias ComposableFunction3 = Function3<Any?, Any?, Any?, Any?>

/** A compiled composable lambda with a receiver and one argument: (scope, value, composer, changed). */
typealias ComposableFunction4 = Function4<Any?, Any?, Any?, Any?, Any?>
