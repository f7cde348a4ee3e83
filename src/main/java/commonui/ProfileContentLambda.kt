package commonui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment
import runtime.ComposeBridge

/** Compiled modifier factories under a second compiled name. */
typealias ModifierExtensions = resources.ModifierExtensions

/**
 * The profile settings scaffold's content ([tag] 17): the fragment's settings ([ProfileSettingsFragment.settingsBody]) inside
 * the scaffold's padding; their Log out row opens the confirmation ([openBottomSheet] true).
 */
class ProfileContentLambda(
    @JvmField val tag: Int,
    @JvmField val fragment: ProfileSettingsFragment,
    @JvmField val openBottomSheet: MutableState<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The arguments arrive untyped: padding must be PaddingValues and composer a Composer, or the
     * casts throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, -1904427821) {
            // padding is the scaffold's inner padding; the Log out callback only sets
            // openBottomSheet to true.
            Box(Modifier.padding(padding as PaddingValues)) { fragment.settingsBody { (openBottomSheet as MutableState<Any?>).value = true } }
        }
        // Returns Unit, as a Function3 must return a value.
        return Unit
    }
}
