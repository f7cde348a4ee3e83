package settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import runtime.ComposeBridge

/** The profile tab's top bar under its compiled name. */
object SettingsTopBar {
    /** A top bar titled "Profile" whose settings button runs [onSettings]; [state] scrolls it with the content. */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    fun topBar(state: TopAppBarScrollBehavior?, onSettings: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -90489592) {
            TopAppBar(
                title = { Text(stringResource(R.string.t21b_profile)) },
                actions = { TextButton(onSettings) { Text(stringResource(R.string.t21b_settings)) } },
                scrollBehavior = state,
            )
        }
}
