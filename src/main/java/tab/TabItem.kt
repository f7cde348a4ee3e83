package tab

import androidx.annotation.StringRes

/** A tab of a tab row: its title's string resource. */
data class TabItem(@StringRes val titleRes: Int)
