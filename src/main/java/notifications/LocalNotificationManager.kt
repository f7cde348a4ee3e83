package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The notifications this app has posted on the device. */
class LocalNotificationManager(private val context: Context) {
    /** Removes all of them. */
    fun clear() = NotificationManagerCompat.from(context).cancelAll()
}
