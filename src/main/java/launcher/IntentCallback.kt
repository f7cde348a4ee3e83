package launcher

import android.content.Intent
import android.os.Bundle

/** Takes an intent to start in the caller's place (with its start options). */
fun interface IntentCallback {
    /**
     * options is null when there are no start options to pass.
     */
    fun onResult(intent: Intent, options: Bundle?)
}
