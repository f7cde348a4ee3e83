@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package profiletab

import androidx.compose.runtime.Composer
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment

/** The profile tab's fragment: the one the app shows ([ProfileSettingsFragment]). */
typealias ProfileTabFragment = ProfileSettingsFragment

/** The profile tab's top bar ([tag] 0): the settings top bar with the settings button. */
class ProfileTabLambda(@JvmField val fragment: ProfileSettingsFragment, @JvmField val tag: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        settings.SettingsTopBar.topBar(null, settingsui.SettingsLambda(fragment, 0), composer as Composer, 0, 0)
        return Unit
    }
}
