package app.invitation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController

/** The donation item destination of the order screen: nothing of its own to show, it goes back to the order. */
@Composable
fun DonationScreen(navController: NavHostController) {
    // Keyed on Unit, so it pops back once on entry, not per recomposition.
    LaunchedEffect(Unit) { navController.popBackStack() }
}
