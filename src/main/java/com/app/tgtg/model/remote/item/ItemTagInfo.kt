/*
 * Holds an item tag's id, empty by default, and its long text.
 */
package com.app.tgtg.model.remote.item

data class ItemTagInfo(
    val id: String = "",
    val longText: String? = null,
)
