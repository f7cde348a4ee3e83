package navigation

/** A navigation navigator of any destination. */
typealias Navigator = androidx.navigation.Navigator<out androidx.navigation.NavDestination>
