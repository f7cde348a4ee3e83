package analytics

import android.os.Bundle
import android.os.Looper
import android.util.Log
import time.DefaultClock

/**
 * The analytics service a session helper works on: its stored session state, clock, logger, flags and the
 * event logger that records events and user properties.
 */
class AnalyticsHost(
    @JvmField val state: MeasurementState = MeasurementState(),
    private val sessionTimeoutMillis: Long = 30 * 60 * 1000L,
    private val enabledFlags: Set<String> = emptySet(),
) {
    /** A stored value. */
    class Pref<T>(@Volatile private var value: T) {
        /**
         * Reads and writes are volatile, so a value set on one thread is seen by others. A get
         * followed by a set is still not atomic.
         */
        fun get(): T = value
        fun set(value: T) {
            this.value = value
        }
    }

    /** The stored session state. */
    inner class Prefs {
        val sessionStartPending = Pref(false)
        /**
         * Starts at 0, so until an activity time is stored every session counts as expired. With
         * the default 30 minute timeout (1,800,000 ms), any now above that is past it.
         */
        val lastActiveTime = Pref(0L)
        val sessionId = Pref(0L)
        val referrer = Pref<String?>(null)

        /** Whether more than the session timeout passed since the last activity. */
        fun isSessionExpired(now: Long): Boolean = now - lastActiveTime.get() > sessionTimeoutMillis
    }

    /** A log level of the service's logger. */
    class Level(private val priority: Int) {
        fun log(message: String) {
            // Writes to the platform log under the tag "Analytics" at this level's priority.
            Log.println(priority, "Analytics", message)
        }

        fun logValue(value: Any?, message: String) {
            Log.println(priority, "Analytics", "$message: $value")
        }
    }

    /** The service's logger. */
    class Logger {
        val info = Level(Log.INFO)
    }

    /** The service's feature flags. */
    inner class Config {
        /**
         * Only the flag name decides; origin does not change the answer.
         */
        fun isFlagEnabled(origin: String?, flag: String): Boolean = flag in enabledFlags
    }

    /** Tracks the engagement of the current session. */
    class SessionTracker {
        /**
         * Only resetSession changes the count.
         */
        var resets = 0
            private set

        fun resetSession() {
            resets++
        }
    }

    /** An event logged with its parameters. */
    class LoggedEvent(val origin: String, val name: String, val params: Bundle, val timestamp: Long)

    /** Records the events and user properties logged. */
    class EventLogger {
        /**
         * Kept in memory in the order the events were logged.
         */
        val events = ArrayList<LoggedEvent>()
        val userProperties = HashMap<String, Any>()

        fun setUserProperty(origin: String, name: String, value: Any, timestamp: Long) {
            // A later value for the same name replaces the earlier one. origin and timestamp are
            // not kept.
            userProperties[name] = value
        }

        fun logEvent(timestamp: Long, params: Bundle, origin: String, name: String) {
            events.add(LoggedEvent(origin, name, params, timestamp))
        }
    }

    private val prefs = Prefs()
    private val clock = DefaultClock()
    private val logger = Logger()
    private val config = Config()
    private val sessionTracker = SessionTracker()
    private val eventLogger = EventLogger()

    /**
     * Volatile, so a change made on another thread is seen by checkInitialized.
     */
    @Volatile
    var initialized = true

    fun prefs(): Prefs = prefs
    fun clock(): DefaultClock = clock
    fun logger(): Logger = logger
    fun config(): Config = config
    fun sessionTracker(): SessionTracker = sessionTracker
    fun eventLogger(): EventLogger = eventLogger

    /** Throws when called on the main thread: session work runs on the service's worker. */
    fun checkOnWorkerThread() {
        // Throws IllegalStateException on the main thread. A thread with no looper passes, since
        // null never equals the main looper.
        check(Looper.myLooper() != Looper.getMainLooper()) { "Not on the worker thread" }
    }

    fun checkInitialized() {
        // Throws IllegalStateException whenever initialized is false.
        check(initialized) { "Not initialized" }
    }
}
