package com.app.tgtg.model.remote.user.requests

/** The diet a user may give in the profile. */
enum class DietaryPreferences {
    NONE,
    VEGETARIAN,
    VEGAN,
}
