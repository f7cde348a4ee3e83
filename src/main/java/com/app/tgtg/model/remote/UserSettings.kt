/*
 * Holds the careers page address as a nullable string, null when absent.
 */
package com.app.tgtg.model.remote

data class UserSettings(
    val careersUrl: String? = null,
)
