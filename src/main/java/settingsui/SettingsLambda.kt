package settingsui

import android.content.Intent
import app.ui.util.ComposeUiUtils
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment

/** The profile top bar's settings button ([tag] 0): opens the settings hub, as the profile tab's row does. */
class SettingsLambda(@JvmField val fragment: ProfileSettingsFragment, @JvmField val tag: Int) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.startActivity(Intent(activity, SettingsActivity::class.java), ComposeUiUtils.getSlideAnimationOptions(activity))
    }
}
