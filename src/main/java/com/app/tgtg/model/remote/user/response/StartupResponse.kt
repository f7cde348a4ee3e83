package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings

/** What the app loads at start: the user, the app's settings and the user's settings. */
data class StartupResponse(
    val user: UserData? = null,
    val appSettings: AppSettings? = null,
    val userSettings: UserSettings? = null,
)
