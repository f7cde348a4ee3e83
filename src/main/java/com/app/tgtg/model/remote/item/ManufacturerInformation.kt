/*
 * Holds a manufacturer item's brand, estimated delivery text and FAQ entries, all nullable.
 */
package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem

data class ManufacturerInformation(
    val brand: Brand? = null,
    val estimatedDelivery: String? = null,
    val faqList: List<ItemDetailsFaqItem>? = null,
)
