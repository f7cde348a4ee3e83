package animation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import runtime.ComposeBridge

/**
 * The profile tab's scaffold content ([tag] 5): the profile tab the app shows ([ProfileSettingsFragment.tabContent])
 * inside the scaffold's padding. [profilePage], [selected] and [uiState] are the compiled twin's values.
 */
class ScopedContentLambda(
    @JvmField val fragment: ProfileSettingsFragment,
    @JvmField val profilePage: ProfilePageResponse?,
    @JvmField val selected: MutableIntState,
    @JvmField val uiState: Any?,
    @JvmField val tag: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The scaffold passes its inner padding as [padding]; the casts throw ClassCastException
     * unless [padding] is PaddingValues and [composer] is a Composer. The result is always Unit.
     */
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, 876479571) { Box(Modifier.padding(padding as PaddingValues)) { fragment.tabContent() } }
        return Unit
    }
}
