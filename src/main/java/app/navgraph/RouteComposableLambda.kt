/*
 * Supplies the composable content for each destination: every factory takes the NavHostController
 * and returns a lambda that runs in the destination's AnimatedContentScope with its back stack
 * entry. Screens that need state get a view model from hiltViewModel. Navigation out of a screen
 * is handed over either as NavigateAction objects built from the controller and a number, or as
 * the id callbacks from the graph file.
 */
package app.navgraph

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import content.homeScaffoldContent
import app.donationflow.DonationFlowViewModel as FlowViewModel
import flowscreen.FlowScreen
import info.InfoScreen
import app.donation.DonationViewModel as InventoryViewModel
import inventoryscreen.InventoryScreen
import app.itemdetails.ItemDetailsViewModel
import navigation.NavigateAction
import payment.PaymentCallback
import screens.BottomNavigationBar
import screens.ReserveOrPassButtons
import theme.ColorSet

/**
 * Home and profile use the same bottom bar and background color and differ only in the Scaffold
 * content slot.
 */
internal fun homeRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Scaffold(
        bottomBar = { BottomNavigationBar(navController = navController) },
        contentColor = ColorSet.Background,
        content = homeScaffoldContent(navController),
    )
}

internal fun profileRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Scaffold(
        bottomBar = { BottomNavigationBar(navController = navController) },
        contentColor = ColorSet.Background,
        content = PADDING_SLOT,
    )
}

/**
 * onReserve receives an id String and opens the donation_item_inventory route with it.
 */
internal fun donationItemRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ReserveOrPassButtons(
        vm = hiltViewModel<ItemDetailsViewModel>(),
        onReserve = openDonationItemInventory(navController),
        onReserveItem = NavigateAction(navController, 2),
    )
}

internal fun donationItemInventoryRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    InventoryScreen(hiltViewModel<InventoryViewModel>(), NavigateAction(navController, 3))
}

/**
 * The BackHandler in the body consumes back presses with the empty CALLBACK, so leaving this
 * screen depends on the purchase-complete NavigateAction.
 */
internal fun postPurchaseRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Back presses are swallowed on this screen.
    BackHandler(true, CALLBACK)
    PaymentCallback(onPurchaseComplete = NavigateAction(navController, 4))
}

/**
 * The two NavigateAction objects are given different numbers, one for the forward action and one
 * for the back action.
 */
internal fun flowRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FlowScreen(
        vm = hiltViewModel<FlowViewModel>(),
        onNavigate = NavigateAction(navController, 5),
        onBack = NavigateAction(navController, 6),
    )
}

internal fun inventoryRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    InventoryScreen(hiltViewModel<InventoryViewModel>(), NavigateAction(navController, 7))
}

internal fun infoRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    InfoScreen(NavigateAction(navController, 8))
}
