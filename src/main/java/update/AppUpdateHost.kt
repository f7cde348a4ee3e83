package update

import com.google.android.play.core.appupdate.AppUpdateManager

/** A screen that installs app updates through the store's in-app update service. */
interface AppUpdateHost {
    fun updateManager(): AppUpdateManager
}
