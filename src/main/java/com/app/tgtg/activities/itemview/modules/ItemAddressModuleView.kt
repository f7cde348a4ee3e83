/*
 * Shows the store's address on the item page as one line, joining the street with a combined
 * postal code and city.
 */
package com.app.tgtg.activities.itemview.modules

import databinding.ItemAddressModuleBinding
import itemmodules.ItemModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemAddressModuleView(
    context: Context,
    attrs: AttributeSet?
) : ItemModuleView(context, attrs) {

    var binding: ItemAddressModuleBinding

    init {
        binding = ItemAddressModuleBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    /** Shows the store's address: street, then postal code and city. */
    override fun bind(item: BasicItem, activity: ItemViewActivity) {
        super.bind(item, activity)
        val address = item.store.storeLocation.address
        // Null parts are dropped. For example, street "Main St 1", code "1000" and a null city
        // give "Main St 1, 1000". If code and city are both null, ifEmpty turns the empty string
        // into null, so no trailing comma appears.
        binding.addressText.text = listOfNotNull(
            address.streetAddress,
            listOfNotNull(address.postalCode, address.city).joinToString(" ").ifEmpty { null },
        ).joinToString(", ")
    }
}
