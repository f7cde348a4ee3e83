package com.app.tgtg.activities.itemview.modules

import M6.PriceSpecificationsContinuation
import T4.BaseModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

class ItemAddressModuleView(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

    var binding: PriceSpecificationsContinuation

    init {
        // Inflated straight into this view; binding is ready as soon as construction ends.
        binding = PriceSpecificationsContinuation.inflate(LayoutInflater.from(this.context), this, true)
    }
}
