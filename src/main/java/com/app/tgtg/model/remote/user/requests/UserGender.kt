package com.app.tgtg.model.remote.user.requests

/** The gender a user may give in the profile. */
enum class UserGender {
    MALE,
    FEMALE,
    OTHER,
}
