/*
 * Carries the favourite state to set, false unless given otherwise.
 */
package com.app.tgtg.model.remote.item.requests

data class SetFavoriteRequest(
    val isFavorite: Boolean = false,
)
