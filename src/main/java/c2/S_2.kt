package c2

/** A navigation navigator under its compiled name. */
typealias S_2 = androidx.navigation.Navigator<out androidx.navigation.NavDestination>
