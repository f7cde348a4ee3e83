package insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalDensity
import androidx.core.graphics.Insets
import runtime.ComposeBridge

/** The window's insets as compiled code reads them: [ime] is the keyboard's. */
class WindowInsetsState(@JvmField val ime: InsetsValue)

/** One kind of window insets; currentInsets() gives them in pixels. */
class InsetsValue(private val insets: Insets) {
    fun currentInsets(): Insets = insets
}

/** The window insets of the composition under their compiled name. */
object InsetsAccess {
    /** The current insets (the keyboard's bottom, in pixels). */
    @JvmStatic
    fun current(composer: Composer): WindowInsetsState = ComposeBridge.value(composer, -1466917860) {
        // getBottom needs the density to return the inset in pixels.
        val density = LocalDensity.current
        // Only the bottom is kept and the other sides are 0. The bottom is 0 while the keyboard is
        // hidden.
        WindowInsetsState(InsetsValue(Insets.of(0, 0, 0, WindowInsets.ime.getBottom(density))))
    }
}
