/*
 * Wraps the material3 pinned top-bar behaviour, Icon and Scaffold in static functions that take a
 * Composer, changed flags and a defaults bitmask, and hand the material3 call to ComposeBridge
 * with a fixed integer key. Colours arrive as packed Longs and slots as untyped lambdas, which are
 * turned into Color values and composable content here. A set bit in defaults picks a theme value
 * instead of the one passed. CardDefaults and ScaffoldKt are aliases, so either name reaches the
 * same object.
 */
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import runtime.ComposeBridge

/** Card defaults under a second compiled name. */
typealias CardDefaults = MaterialDefaults

/** Top bar defaults under their compiled name. */
object TopBarDefaults {
    /** TopAppBarDefaults.pinnedScrollBehavior(). */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun scrollBehavior(composer: Composer): TopAppBarScrollBehavior =
        ComposeBridge.value(composer, -1545469197) { TopAppBarDefaults.pinnedScrollBehavior() }
}

/** Material icons calls under their compiled name. */
object Icons {
    /** Icon(painter, contentDescription, modifier, tint); a null modifier and a 0 tint default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -2142239481) {
            // Bit 8 of defaults picks LocalContentColor. Otherwise tint is read as a packed Color:
            // defaults = 8 ignores tint, and defaults = 0 uses Color(tint). A null modifier
            // becomes the empty Modifier.
            Icon(painter, contentDescription, modifier ?: Modifier, if ((defaults and 8) != 0) LocalContentColor.current else Color(tint.toULong()))
        }
}

/** Scaffolds under a second compiled name. */
typealias ScaffoldKt = Scaffolds

/** Scaffolds under their compiled name. */
object Scaffolds {
    /**
     * Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor, contentColor,
     * contentWindowInsets, content) with compiled slot lambdas; null slots are empty and defaulted values default.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun scaffold(
        modifier: Modifier, topBar: Any?, bottomBar: Any?,
        snackbarHost: Any?, floatingActionButton: Any?,
        fabPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, -1219521777) {
        // Bit 64 selects the theme background. The container resolved here also feeds
        // contentColorFor below, so defaults = 192 gives the background with its matching content
        // colour.
        val container = if ((defaults and 64) != 0) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
        // Each slot is cast to a two-argument function and called with the current composer and 0
        // as changed flags. A null slot draws nothing. The FAB always sits at the end. The content
        // receives the scaffold's inner padding through ComposableCalls.invoke3, and null insets
        // take ScaffoldDefaults.contentWindowInsets.
        Scaffold(
            modifier,
            topBar = { (topBar as Function2<Any?, Any?, Any?>?)?.invoke(currentComposer, 0) },
            bottomBar = { (bottomBar as Function2<Any?, Any?, Any?>?)?.invoke(currentComposer, 0) },
            snackbarHost = { (snackbarHost as Function2<Any?, Any?, Any?>?)?.invoke(currentComposer, 0) },
            floatingActionButton = { (floatingActionButton as Function2<Any?, Any?, Any?>?)?.invoke(currentComposer, 0) },
            floatingActionButtonPosition = FabPosition.End,
            containerColor = container,
            contentColor = if ((defaults and 128) != 0) contentColorFor(container) else Color(contentColor.toULong()),
            contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
        ) { padding: PaddingValues -> composercalls.ComposableCalls.invoke3(content, padding, currentComposer, 0) }
    }
}
