/*
 * The charity home's list of BasicItem entries, empty by default.
 */
package com.app.tgtg.model.remote.user.response.charity

import com.app.tgtg.model.remote.item.response.BasicItem

class CharityHomeResponse(
    val items: List<BasicItem> = emptyList(),
)
