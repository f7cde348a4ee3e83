package com.app.tgtg.activities.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.items.PaymentDestination
import com.app.tgtg.R

class MainActivity : AppCompatActivity() {
    /** The tab that MainActivityNavigator asked for (its DESTINATION extra). */
    var destination: PaymentDestination = PaymentDestination.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra("DESTINATION") as? PaymentDestination)?.let { destination = it }
        setContentView(R.layout.activity_main)
    }
}
