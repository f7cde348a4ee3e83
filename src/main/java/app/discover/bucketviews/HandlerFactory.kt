package app.discover.bucketviews

import android.os.Handler

/**
 * Simple provider for a default handler
 */
object HandlerFactory : () -> Handler {
    /**
     * Each call makes a new Handler on the calling thread's Looper, which has to exist.
     */
    override fun invoke(): Handler = Handler()
}
