package dispatch

import android.os.Handler
import android.os.Looper

/** Posts work on [handler] (the main thread's by default). */
class HandlerDispatcher(val handler: Handler = Handler(Looper.getMainLooper()))
