/*
 * Wraps the list of SpecialOffer entries, which is null when the response omits it.
 */
package com.app.tgtg.model.remote.specialoffers.response

import com.app.tgtg.model.remote.specialoffers.SpecialOffer

data class SpecialOffersResponse(
    val specialOffers: List<SpecialOffer>? = null,
)
