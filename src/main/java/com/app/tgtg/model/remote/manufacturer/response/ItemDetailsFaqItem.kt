/*
 * Holds one FAQ entry's question, link and event id, all nullable.
 */
package com.app.tgtg.model.remote.manufacturer.response

data class ItemDetailsFaqItem(
    val question: String? = null,
    val linkUrl: String? = null,
    val eventId: String? = null,
)
