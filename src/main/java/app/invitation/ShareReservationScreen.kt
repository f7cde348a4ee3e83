package app.invitation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController

/** The share-a-reservation destination: nothing of its own to show, it goes back to the order. */
@Composable
fun ShareReservationScreen(navController: NavHostController) {
    // Runs once on entry because of the Unit key, then pops back.
    LaunchedEffect(Unit) { navController.popBackStack() }
}
