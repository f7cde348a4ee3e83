/*
 * Lists item kinds; BasicItem.Adapter matches these names to pick a subclass.
 */
package com.app.tgtg.model.remote.item.response

enum class ItemType {
    SURPLUS,
    RECEIVED,
    MANUFACTURER,
    CHARITY,
    AUCTION,
    FLASH_SALES,
}
