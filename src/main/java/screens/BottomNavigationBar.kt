package screens

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navgraph.tabNavOptions
import com.app.tgtg.R

/** The charity screens' tabs: home, the reservation history and the profile. */
@Composable
fun BottomNavigationBar(navController: NavHostController) {
    val current by navController.currentBackStackEntryAsState()
    NavigationBar {
        listOf(
            "home" to R.string.i14_tab_home,
            "reservation_history" to R.string.profile_items_title,
            "profile" to R.string.i14_tab_profile,
        ).forEach { (route, label) ->
            NavigationBarItem(
                selected = current?.destination?.route == route,
                onClick = { navController.navigate(route, tabNavOptions(navController)) },
                icon = { Icon(painterResource(R.drawable.ic_info), contentDescription = null) },
                label = { Text(stringResource(label)) },
            )
        }
    }
}
