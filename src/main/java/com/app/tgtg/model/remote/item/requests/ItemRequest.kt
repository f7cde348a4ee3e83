/*
 * Carries a user id and location for an item call; setUserId returns a changed copy, leaving the
 * original untouched.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo

data class ItemRequest(
    val userId: String? = null,
    val location: LatLngInfo? = null,
) {
    fun setUserId(userId: String): ItemRequest = copy(userId = userId)
}
