package com.app.tgtg.activities.orderview.manufacture

import app.obnedor.injection.ActivityInjector
import helpers.ActivityHelper

/** The manufacturer order screen; injected by its base. */
class ManufacturerOrderActivity : ActivityInjector(20) {
    /**
     * Lateinit: reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var orderFlowHelper: ActivityHelper
}
