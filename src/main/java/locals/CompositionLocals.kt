/*
 * Exposes Compose's focus-manager and density locals as fields on one object, the same providable
 * instances the framework supplies.
 */
package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Density

/** Composition locals under their compiled name. */
object CompositionLocals {
    @JvmField
    val focusManager: ProvidableCompositionLocal<FocusManager> = LocalFocusManager

    @JvmField
    val density: ProvidableCompositionLocal<Density> = LocalDensity
}
