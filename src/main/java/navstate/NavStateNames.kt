package navstate

/** Navigation's classes under the compiled names the vouchers' graph uses. */
typealias BaseDonationState = androidx.navigation.NavGraphBuilder
typealias DonationState = androidx.navigation.NavHostController
typealias RouteEntry = androidx.navigation.NavBackStackEntry
