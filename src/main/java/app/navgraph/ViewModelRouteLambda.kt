/*
 * Defines the reservation history destination's content, which shows ReservationHistoryScreen
 * backed by a NavigationViewModel from hiltViewModel.
 */
package app.navgraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import screens.ReservationHistoryScreen
import app.navgraph.NavigationViewModel as ReservationHistoryViewModel

/**
 * It captures no controller, so the graph uses it directly rather than through a factory.
 */
internal val ItemsLayout: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ReservationHistoryScreen(vm = hiltViewModel<ReservationHistoryViewModel>())
}
