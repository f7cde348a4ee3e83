/*
 * Shows the charity order screen: after the base class's onCreate runs, it inflates the view
 * binding and makes its root the content view.
 */
package com.app.tgtg.activities.orderview.charity

import android.os.Bundle
import app.obnedor.injection.ActivityInjector
import databinding.ActivityCharityOrderBinding
import helpers.ActivityHelper
import orders.OrderService

/** The charity order screen; injected by its base. */
class CharityOrderActivity : ActivityInjector(19) {
    lateinit var orderFlowHelper: ActivityHelper
    lateinit var orderService: OrderService

    /**
     * Set in onCreate; since it is lateinit, reading it before then throws.
     */
    lateinit var binding: ActivityCharityOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCharityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
