package app.ui.items

import android.content.Context

/** The installation's ids that item impressions carry: the device's id and the channel (store) the app was installed through. */
object AppInfo {
    /**
     * Both ids stay null until start has run.
     */
    private var deviceId: String? = null
    private var channelId: String? = null

    /** Takes the ids at the application's start: the graph's device id and the installing store's package. */
    fun start(context: Context, deviceId: String?) {
        this.deviceId = deviceId
        // Any failure of the installer lookup is caught and leaves channelId null.
        @Suppress("DEPRECATION")
        channelId = runCatching { context.packageManager.getInstallerPackageName(context.packageName) }.getOrNull()
    }

    /** The device's id; null before the application started. */
    fun deviceId(): String? = deviceId

    /** The package of the store the app was installed from; null when unknown (installed by hand). */
    fun channelId(): String? = channelId
}
