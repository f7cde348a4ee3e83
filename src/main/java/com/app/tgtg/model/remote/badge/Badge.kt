package com.app.tgtg.model.remote.badge

/** An earned badge: its name, image, optional animation and when it was achieved. */
data class Badge(
    val name: String? = null,
    val imageUrl: String? = null,
    val animationUrl: String? = null,
    val achievedAtUtc: String? = null
)
