package com.app.tgtg.model.remote.user.requests

/** Asks to change the user's e-mail to [newEmail]; asking for the current one drops a pending change. */
class EmailChangeRequest(val newEmail: String? = null)
