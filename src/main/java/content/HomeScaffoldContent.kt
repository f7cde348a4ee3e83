/*
 * Builds the scaffold content for the charity home. It gets the navigation view model, asks it
 * once to load the home items and collects that list as state. The items are shown in a lazy
 * column inside the scaffold padding, and tapping a row opens its donation item through the
 * navigation controller.
 */
package content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.navgraph.NavigationViewModel
import app.navgraph.hiltViewModel
import app.navgraph.openDonationItem
import theme.AppTypography

/** The charity's home inside the tabs' padding: its donation items; one opens on a tap. */
fun homeScaffoldContent(navController: NavHostController): @Composable (PaddingValues) -> Unit = { padding ->
    val vm = hiltViewModel<NavigationViewModel>()
    LaunchedEffect(vm) { vm.loadHome() }
    val items by vm.home.collectAsState()
    val open = openDonationItem(navController)
    LazyColumn(Modifier.padding(padding)) {
        // Rows update whenever vm.home emits a new list; no key is given, so rows are matched by
        // position.
        items(items) { item ->
            Column(Modifier.clickable { open(item.information.itemId) }.padding(16.dp)) {
                // A missing item name or store name shows as empty text instead of failing.
                Text(item.information.name.orEmpty(), style = AppTypography.storeName)
                Text(item.store.storeNameAndBranch.orEmpty())
            }
        }
    }
}
