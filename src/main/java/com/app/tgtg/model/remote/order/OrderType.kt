/*
 * The kinds of order; Order.isCharity and isFlashSales each test for one of them.
 */
package com.app.tgtg.model.remote.order

enum class OrderType {
    CHARITY,
    FLASH_SALES,
    MAGICBAG,
    MANUFACTURER,
}
