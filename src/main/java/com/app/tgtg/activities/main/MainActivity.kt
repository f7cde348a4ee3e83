package com.app.tgtg.activities.main

import android.os.Bundle
import app.ui.items.PaymentDestination
import app.obnedor.injection.ActivityInjector
import com.app.tgtg.R
import items.ItemStore

class MainActivity : ActivityInjector(16) {
    lateinit var itemStore: ItemStore

    /** The tab that MainActivityNavigator asked for (its DESTINATION extra). */
    var destination: PaymentDestination = PaymentDestination.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra("DESTINATION") as? PaymentDestination)?.let { destination = it }
        setContentView(R.layout.activity_main)
    }
}
