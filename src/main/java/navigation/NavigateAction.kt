package navigation

import androidx.navigation.NavHostController
import app.navgraph.NAVIGATE

/**
 * The charity screens' moves, by [code]: 2 back home once an item is passed on, 3 from an item's
 * inventory to the reservation history, 4 home once a purchase is complete (leaving the
 * post-purchase screen), 5 home from the flow, 7 from the inventory to the reservation history,
 * 6 and 8 back.
 */
class NavigateAction(val navController: NavHostController, val code: Int) : () -> Unit {
    override fun invoke() {
        when (code) {
            // Pops back to "home" while keeping home on the stack (inclusive is false).
            2 -> navController.popBackStack("home", false)
            3, 7 -> navController.navigate("reservation_history")
            // Navigates with the NAVIGATE options rather than a plain move home.
            4 -> navController.navigate("home", NAVIGATE)
            // Codes 6 and 8, and any code not listed, fall through to a single pop.
            5 -> navController.navigate("home")
            else -> navController.popBackStack()
        }
    }
}
