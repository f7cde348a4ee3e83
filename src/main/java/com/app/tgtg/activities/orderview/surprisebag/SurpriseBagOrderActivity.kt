package com.app.tgtg.activities.orderview.surprisebag

import app.obnedor.injection.ActivityInjector
import helpers.ActivityHelper
import orders.OrderService

/** The surprise bag order screen; injected by its base. */
class SurpriseBagOrderActivity : ActivityInjector(21) {
    lateinit var orderFlowHelper: ActivityHelper
    lateinit var orderService: OrderService
    lateinit var activityHelper: ActivityHelper
}
