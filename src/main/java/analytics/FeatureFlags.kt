package analytics

/** The analytics feature flags. */
object FeatureFlags {
    /** Resets the session tracker when an expired session restarts. */
    const val sessionResetFlag = "session_reset"
}
