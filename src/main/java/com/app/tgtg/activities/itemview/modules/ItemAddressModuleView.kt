package com.app.tgtg.activities.itemview.modules

import databinding.ItemAddressModuleBinding
import itemmodules.ItemModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

class ItemAddressModuleView(
    context: Context,
    attrs: AttributeSet?
) : ItemModuleView(context, attrs) {

    var binding: ItemAddressModuleBinding

    init {
        // Inflated straight into this view; binding is ready as soon as construction ends.
        binding = ItemAddressModuleBinding.inflate(LayoutInflater.from(this.context), this, true)
    }
}
