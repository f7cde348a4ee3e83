package notifications

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The notification settings' row that leads to the system's notification settings of the app. */
class NotificationSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
