package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.response.charity.Product

/** The `information` part of an item. */
data class ItemInformation(
    val itemId: String = "",
    val name: String? = null,
    val description: String? = null,
    val coverPicture: Picture = Picture(),
    val logoPicture: Picture = Picture(),
    val displayPrice: Price = Price(),
    val displayValue: Price? = null,
    val averageOverallRating: AverageOverallRating? = null,
    val packagingOption: PackagingOptions? = null,
    val allergensInfo: String? = null,
    val manufacturerInformation: ManufacturerInformation? = null,
    val products: List<Product> = emptyList(),
)
