package com.app.tgtg.model.remote.item.requests

/** Asks for the items offered to the user; [favoritesOnly] keeps only the user's favourites. */
data class ListItemRequest(
    val favoritesOnly: Boolean = false,
    /** The page asked for, from 1, of [pageSize] items; a page size of 0 asks for all on one page. */
    val page: Int = 1,
    val pageSize: Int = 0,
    /** Leaves out the items with none left. */
    val hideSoldOut: Boolean = false,
    /** Keeps only the items whose name or store's name holds this phrase. */
    val searchPhrase: String? = null,
)
