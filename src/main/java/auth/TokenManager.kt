package auth

import android.os.Handler
import android.os.Looper

/** The app's session keeper: when the server rejects the session, it calls the front screen's [sessionListener] on the main thread. */
class TokenManager {
    @Volatile
    var sessionListener: (() -> Any?)? = null

    /** The server answered a call carrying the session token with 401: the session is lost. */
    fun sessionRejected() {
        // The listener is read when the task runs, not when it is posted, so a listener cleared in
        // between is skipped.
        Handler(Looper.getMainLooper()).post { sessionListener?.invoke() }
    }
}
