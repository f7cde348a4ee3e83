package com.app.tgtg.model.remote.badge.response

/** The banner telling of a newly earned badge: its [badgeId] and the [title] shown. */
data class UserBadgeBannerDetail(val badgeId: String? = null, val title: String? = null)
