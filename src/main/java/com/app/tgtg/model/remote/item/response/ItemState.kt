/*
 * Lists an item's sale states; BasicItem counts AVAILABLE and FEW_LEFT as active.
 */
package com.app.tgtg.model.remote.item.response

enum class ItemState {
    AVAILABLE,
    FEW_LEFT,
    SOLD_OUT,
    SALES_ENDED,
    INACTIVE_TODAY,
}
