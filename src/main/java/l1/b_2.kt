/*
 * Adapts loosely typed arguments to a NavHost call inside the composition bridge. Null values
 * become NavHost's own defaults, and the four transitions are cast back to lambda types.
 */
package l1

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import runtime.ComposeBridge

/**
 * These are the lambda shapes of NavHost's enter and exit transition parameters, used to cast the
 * untyped arguments.
 */
private typealias Enter = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
private typealias Exit = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

/** Navigation's NavHost under its compiled name. */
object b_2 {
    /** NavHost(navController, startDestination, modifier, ...) with [builder]; null arguments take NavHost's defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun c(
        navController: NavHostController, startDestination: String, modifier: Modifier?, contentAlignment: Alignment?,
        route: String?, enter: Any?, exit: Any?, popEnter: Any?, popExit: Any?, builder: (NavGraphBuilder) -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 410432995) {
        // A missing enter or exit transition falls back to the 700 ms fade defined below.
        val enterTransition = enter as Enter? ?: { fadeInDefault() }
        val exitTransition = exit as Exit? ?: { fadeOutDefault() }
        // When the pop transitions are absent they reuse the resolved enter and exit, so a null
        // popEnter animates like enter, the default fade included.
        NavHost(
            navController, startDestination, modifier ?: Modifier, contentAlignment ?: Alignment.TopStart, route,
            enterTransition, exitTransition, popEnter as Enter? ?: enterTransition, popExit as Exit? ?: exitTransition,
            builder = builder,
        )
    }

    /**
     * Both defaults use a 700 ms tween to fade the whole destination in or out.
     */
    private fun fadeInDefault(): EnterTransition = androidx.compose.animation.fadeIn(androidx.compose.animation.core.tween(700))
    private fun fadeOutDefault(): ExitTransition = androidx.compose.animation.fadeOut(androidx.compose.animation.core.tween(700))
}
