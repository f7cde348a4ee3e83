package dynamite

import android.content.Context
import com.google.android.gms.dynamite.DynamiteModule as PlayModule

/** Play services' module loader under its compiled name. */
object DynamiteModule {
    /** Prefer the module the device's Play services hold over a local copy. */
    @JvmField
    val preferRemote: PlayModule.VersionPolicy = PlayModule.PREFER_REMOTE

    /** Loads module [moduleId] from the device (throws when the device has none). */
    @JvmStatic
    fun load(context: Context, policy: PlayModule.VersionPolicy, moduleId: String): PlayModule = PlayModule.load(context, policy, moduleId)
}
