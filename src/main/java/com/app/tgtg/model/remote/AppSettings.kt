package com.app.tgtg.model.remote

data class AppSettings(
    val mobileUserReferral: MobileUserReferral? = null,
)
