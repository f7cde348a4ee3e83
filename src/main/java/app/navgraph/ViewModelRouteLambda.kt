package app.navgraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import screens.ReservationHistoryScreen

/**
 * Route content for "reservation_history"; the view model is scoped to this back stack entry by
 * hiltViewModel.
 */
internal val ItemsLayout: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ReservationHistoryScreen(vm = hiltViewModel<ReservationHistoryViewModel>())
}
