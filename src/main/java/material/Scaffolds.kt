@file:Suppress("UNCHECKED_CAST")

package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import runtime.ComposeBridge
import runtime.Composer

// The same object as T21b's material/ContentMaterial.kt (same signature): drop this file where both branches meet.

/** material3 Scaffold with compiled slots (null or defaulted slots left out). */
object Scaffolds {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun scaffold(
        modifier: Modifier, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int,
        container: Long, content: Long, insets: Any?, body: Any,
        composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, -1219521777) {
        val background = if ((defaults and 0x40) != 0) MaterialTheme.colorScheme.background else Color(container.toULong())
        Scaffold(
            modifier,
            topBar = if (topBar != null) ComposeBridge.composable(topBar as Function2<Composer, Int, Unit>) else ({}),
            containerColor = background,
            contentColor = if ((defaults and 0x80) != 0) contentColorFor(background) else Color(content.toULong()),
            content = runtime.composableOf<@Composable (PaddingValues) -> Unit>(body)
        )
    }
}
