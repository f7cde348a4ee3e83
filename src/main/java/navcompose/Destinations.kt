package navcompose

// Navigation-compose destinations under their compiled names: the real ones.
typealias ComposeDestination = androidx.navigation.compose.ComposeNavigator.Destination
typealias DialogDestination = androidx.navigation.compose.DialogNavigator.Destination
