package contextfix

import android.content.Context

/**
 * Whether an injected fragment's getContext keeps answering after the fragment was detached. The
 * fix is on in this app: a detached fragment answers null, as a plain fragment does.
 */
object GetContextFix {
    /**
     * Always false, for any context including null, so the fix stays on.
     */
    @JvmStatic
    fun isFixDisabled(context: Context?): Boolean = false
}
