package com.app.tgtg.model.remote.item.requests

/** Asks for the items offered to the user; [favoritesOnly] keeps only the user's favourites. */
data class ListItemRequest(
    val favoritesOnly: Boolean = false,
)
