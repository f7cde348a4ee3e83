package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import runtime.ComposeBridge
import runtime.Composer

/** The spacer call under its compiled name. */
object c_2 {
    /** Spacer(modifier). */
    @JvmStatic
    fun c(modifier: Modifier, composer: Composer) = ComposeBridge.call(composer, -72882467) { Spacer(modifier) }
}
