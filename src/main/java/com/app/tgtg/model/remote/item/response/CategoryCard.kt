package com.app.tgtg.model.remote.item.response

/** A category card of the manufacturer feed; opening it runs its action (the category's list). */
data class CategoryCard(
    val title: String? = null,
    val actionData: String? = null,
    val id: String = "",
    val body: String? = null,
    val categoryImage: com.app.tgtg.model.remote.item.Picture? = null,
)
