package com.app.tgtg.activities.tabprofile.impact.orderList

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R
import com.google.gson.Gson
import databinding.ActivityOrderDetailsBinding
import formatting.formatMoney

/**
 * A finished order of the order list, passed as JSON under [Orders.OrdersItem]'s class name: its
 * store, bag, date and price. It changes nothing, so it returns no OK result.
 */
class OrderDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityOrderDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.text = getString(R.string.order_details_title)
        binding.toolbar.backButton.setOnClickListener { finish() }

        // The key is the class's full name. OrdersItem has a default for every field, so Kotlin
        // emits a no-arg constructor and Gson keeps those defaults for absent fields. A missing
        // extra closes the screen at once; malformed JSON throws JsonSyntaxException.
        val order = intent.getStringExtra(Orders.OrdersItem::class.java.name)
            ?.let { Gson().fromJson(it, Orders.OrdersItem::class.java) }
            ?: return finish()
        with(binding.order) {
            storeName.text = order.storeName
            itemName.text = order.itemName
            purchaseDate.text = order.timeOfPurchase
            // Without a total price, the price text is cleared.
            price.text = order.totalPrice?.let { formatMoney(it, it.decimals) }
        }
    }
}
