/*
 * Lists the manufacturer feed's element kinds; ManufacturerItemsV2Request asks for all.
 */
package com.app.tgtg.model.remote.manufacturer.request

enum class AdapterItemType {
    ITEM,
    ELEMENT_HEADER,
    PARCEL_TEXT,
    NPS,
    MANUFACTURER_STORY_CARD,
    DUO_ITEMS_V2,
    SMALL_CARDS_CAROUSEL,
}
