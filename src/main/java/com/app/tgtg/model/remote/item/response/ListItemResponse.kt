package com.app.tgtg.model.remote.item.response

/** The items a list call returns. */
data class ListItemResponse(
    val items: List<BasicItem> = emptyList(),
)
