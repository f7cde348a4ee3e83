package com.app.tgtg.activities.orderview.charity

import app.obnedor.injection.ActivityInjector
import helpers.ActivityHelper
import orders.OrderService

/** The charity order screen; injected by its base. */
class CharityOrderActivity : ActivityInjector(19) {
    lateinit var orderFlowHelper: ActivityHelper
    lateinit var orderService: OrderService
}
