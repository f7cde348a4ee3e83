package layouts

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.ComposeBridge

/** The empty space shown where a slot has no content. */
object Placeholders {
    /** Box(modifier): the slot's space, empty. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun placeholder(modifier: Modifier, composer: Composer, changed: Int) = ComposeBridge.call(composer, 1275643845) { Box(modifier) }
}
