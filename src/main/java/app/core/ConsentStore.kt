package app.core

import app.consent.ConsentResult

/**
 * Held in memory only, so a new instance starts with both choices off.
 */
class ConsentStore {
    /** The tracking consent the user last saved. */
    var consent: ConsentResult = ConsentResult()
}
