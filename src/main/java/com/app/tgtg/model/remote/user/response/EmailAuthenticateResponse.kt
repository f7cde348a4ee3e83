package com.app.tgtg.model.remote.user.response

/**
 * Both fields default to null, so each needs a check before use.
 */
data class EmailAuthenticateResponse(
    /** WAIT while the e-mailed sign-in link is unopened. */
    val state: String? = null,
    /** The id the app polls with until the link is opened. */
    val pollingId: String? = null,
)
