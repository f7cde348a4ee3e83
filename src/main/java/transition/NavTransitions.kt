package transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/** The transitions between a nav host's destinations: a short cross-fade. */
object NavTransitions {
    /**
     * Both halves of the cross-fade take 300 ms, so they start and end together.
     */
    @JvmField
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn(tween(300)) }

    @JvmField
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut(tween(300)) }

    /**
     * Going back uses the same lambdas as going forward, not copies of them.
     */
    @JvmField
    val popEnter = enter

    @JvmField
    val popExit = exit
}
