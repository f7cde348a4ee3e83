@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navcompose

// Navigation-compose destinations under their compiled names: the real ones.
typealias ComposeDestination = androidx.navigation.compose.ComposeNavigator.Destination
typealias DialogDestination = androidx.navigation.compose.DialogNavigator.Destination

/**
 * A destination's internal content, read here: in ContentLambda's package its same-named extensions shadow the
 * member and would call themselves.
 */
fun dialogContent(destination: DialogDestination): Any = destination.content

/**
 * Read here for the same reason as dialogContent: the shadowing extensions in ContentLambda's
 * package.
 */
fun screenContent(destination: ComposeDestination): Any = destination.content

/** Navigation's rememberNavController under a second compiled name. */
object NavControllers {
    /**
     * Forwards to T7.a_2.z unchanged, the navigators array included.
     */
    @JvmStatic
    fun rememberNavController(navigators: Array<navigation.Navigator>, composer: androidx.compose.runtime.Composer) =
        T7.a_2.z(navigators, composer)
}
