package com.app.tgtg.model.remote.user.response

/** The user's push notification settings: what the server sends and what a save sends back. */
data class PushNotificationSettingsRequestResponse(
    var dailyReminder: DailyReminder? = null,
    var transactional: Boolean? = null,
    var supplyAlerts: Boolean? = null,
    var announcements: Boolean? = null,
) {
    /** The weekdays the daily reminder is sent on. */
    data class DailyReminder(
        var monday: Boolean? = null,
        var tuesday: Boolean? = null,
        var wednesday: Boolean? = null,
        var thursday: Boolean? = null,
        var friday: Boolean? = null,
        var saturday: Boolean? = null,
        var sunday: Boolean? = null,
    )
}
