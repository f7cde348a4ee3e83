package com.app.tgtg.model.remote.user.response

/**
 * The state of the user's e-mail: [status] is VERIFY_CURRENT_EMAIL, VERIFY_EMAIL_CHANGE (a change to
 * [pendingEmail] waits for its link) or EMAIL_VERIFIED.
 */
class EmailStatusResponse(
    val currentEmail: String? = null,
    val pendingEmail: String? = null,
    val status: String? = null,
)
