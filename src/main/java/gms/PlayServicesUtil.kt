package gms

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/** Whether the device's Play services can serve the app. */
object PlayServicesUtil {
    /** 0 when the Play services package is installed at [minVersion] or later, 2 when older, 1 when missing. */
    @JvmStatic
    fun isAvailable(context: Context, minVersion: Int): Int = try {
        val info = context.packageManager.getPackageInfo("com.google.android.gms", 0)
        // Compares the long version code, so versions past the Int range still compare right.
        if (PackageInfoCompat.getLongVersionCode(info) >= minVersion) 0 else 2
    } catch (e: PackageManager.NameNotFoundException) {
        // A package the device cannot find counts as missing.
        1
    }
}
