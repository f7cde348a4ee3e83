/*
 * Offers a static entry point that forwards a NavHost call, with its transition and composer
 * arguments, to l1.b_2.c.
 */
package navhost

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** Navigation's NavHost under a second compiled name ([l1.b_2.c]). */
object NavHosts {
    /**
     * Every argument is passed on as given and in the same order, including the null modifier,
     * alignment, route and transitions.
     */
    @JvmStatic
    fun navHost(
        navController: NavHostController, startDestination: String, modifier: Modifier?, contentAlignment: Alignment?,
        route: String?, enter: Any?, exit: Any?, popEnter: Any?, popExit: Any?, builder: (NavGraphBuilder) -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = l1.b_2.c(navController, startDestination, modifier, contentAlignment, route, enter, exit, popEnter, popExit, builder, composer, changed, defaults)
}
