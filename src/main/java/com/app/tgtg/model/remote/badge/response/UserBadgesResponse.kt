package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.Badge

/** The user's badges, as the badge list call answers. */
data class UserBadgesResponse(val badges: List<Badge> = emptyList())
