package viewcompat

import android.view.View

/** Window insets control for a [view] below API 30. */
class LegacyInsetsHandler(val view: View)
