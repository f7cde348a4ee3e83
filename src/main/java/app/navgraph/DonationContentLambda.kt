package app.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

// Hosts the navigation graph, starting at the "home" route.
internal fun paramContent(navController: NavHostController): @Composable () -> Unit = {
    NavHost(navController, "home", builder = navGraph(navController))
}
