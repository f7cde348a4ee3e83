package com.app.tgtg.activities.orderview.surprisebag

import androidx.activity.viewModels
import app.invitation.SurpriseBagOrderViewModel
import app.obnedor.injection.ActivityInjector
import helpers.ActivityHelper
import orders.OrderService

/** The surprise bag order screen; injected by its base. */
class SurpriseBagOrderActivity : ActivityInjector(21) {
    lateinit var orderFlowHelper: ActivityHelper
    lateinit var orderService: OrderService
    lateinit var activityHelper: ActivityHelper

    /** Whether a swipe on the order is acted on; the swipe listener turns it off after one swipe. */
    var swipeEnabled = true

    val viewModel: SurpriseBagOrderViewModel by viewModels()
}
