package com.app.tgtg.activities.storeview

import androidx.activity.viewModels
import app.itemview.ItemViewViewModel
import app.obnedor.injection.ActivityInjector

/** The store view screen; injected by its base. */
class StoreViewActivity : ActivityInjector(23) {
    val viewModel: ItemViewViewModel by viewModels()
}
