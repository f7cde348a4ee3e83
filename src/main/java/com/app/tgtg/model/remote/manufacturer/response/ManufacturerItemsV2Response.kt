/*
 * Pairs a manufacturer's event counts with feed elements, defaulting to zero counts and an empty
 * list.
 */
package com.app.tgtg.model.remote.manufacturer.response

data class ManufacturerItemsV2Response(
    val eventData: ManufacturerEventData = ManufacturerEventData(),
    val elements: List<app.item.holder.FeedElement> = emptyList(),
)
