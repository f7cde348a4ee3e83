package com.app.tgtg.activities.flashsales.list

import app.data.ItemRepository
import app.obnedor.injection.ActivityInjector

/** The flash sales list screen; injected by its base. */
class FlashSalesListActivity : ActivityInjector(6) {
    /**
     * Set by injection; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var itemRepository: ItemRepository
}
