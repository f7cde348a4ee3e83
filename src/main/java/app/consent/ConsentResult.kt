package app.consent

/** The tracking choices being edited on the consent screen. */
data class ConsentResult(
    var adsPersonalization: Boolean = false,
    var pseudonymousTracking: Boolean = false,
)
