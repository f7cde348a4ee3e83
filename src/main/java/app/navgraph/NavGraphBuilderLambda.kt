/*
 * Builds the app's navigation graph: navGraph registers six composable destinations by route
 * string, and most get their content from a route factory that captures the NavHostController.
 * openDonationItem and openDonationItemInventory turn that controller into String callbacks that
 * fill an id into a route path declared with a placeholder. The post_purchase destination can also
 * be opened through the deep link pattern in DEEP_LINK.
 */
package app.navgraph

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import navoptions.startDestinationPopUp

/**
 * The id goes straight into the path and fills the {item_id} placeholder; for example id "42"
 * opens "donation_item/42".
 */
private fun NavController.navigateToDonationItem(itemId: String) {
    navigate("donation_item/$itemId")
}

private fun NavController.navigateToDonationItemInventory(inventoryId: String) {
    navigate("donation_item_inventory/$inventoryId")
}

internal fun openDonationItem(navController: NavHostController): (String) -> Unit = { itemId ->
    navController.navigateToDonationItem(itemId)
}

internal fun openDonationItemInventory(navController: NavHostController): (String) -> Unit = {
    navController.navigateToDonationItemInventory(it)
}

/**
 * Each route string must be unique; "home" is also the start route that NavHost is given.
 */
internal fun navGraph(navController: NavHostController): NavGraphBuilder.() -> Unit = {
    composable("home", content = homeRoute(navController))
    composable("profile", content = profileRoute(navController))
    composable("donation_item/{item_id}", content = donationItemRoute(navController))
    composable("reservation_history", content = ItemsLayout)
    composable("donation_item_inventory/{inventory_id}", content = donationItemInventoryRoute(navController))
    composable(
        "post_purchase",
        deepLinks = listOf(navDeepLink(DEEP_LINK)),
        content = postPurchaseRoute(navController),
    )
}

// Pops back to the graph's start destination, keeping a single top instance and restoring saved state.
internal fun tabNavOptions(navController: NavHostController): NavOptionsBuilder.() -> Unit = {
    popUpTo(navController.graph.findStartDestination().id, startDestinationPopUp)
    launchSingleTop = true
    restoreState = true
}
