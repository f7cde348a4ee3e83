package navigation

/** A back stack entry under its compiled name: the real one. */
typealias BackStackEntry = androidx.navigation.NavBackStackEntry
