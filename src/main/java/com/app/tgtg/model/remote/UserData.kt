package com.app.tgtg.model.remote

data class UserData(
    val userId: String? = null,
    val countryIso: String? = null,
)
