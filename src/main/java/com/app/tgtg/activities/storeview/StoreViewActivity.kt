package com.app.tgtg.activities.storeview

import app.obnedor.injection.ActivityInjector

/** The store view screen; injected by its base. */
class StoreViewActivity : ActivityInjector(23)
