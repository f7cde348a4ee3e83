package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.items.DismissHandler
import databinding.PickupModuleBinding
import itemmodules.ItemModuleView

/** The item screen's pickup section with its purchase button. */
class PickupModuleView(context: Context, attrs: AttributeSet?) : ItemModuleView(context, attrs) {
    /**
     * Inflated and attached at construction, so the binding's views are children of this view from
     * the start.
     */
    val binding: PickupModuleBinding = PickupModuleBinding.inflate(LayoutInflater.from(context), this, true)

    /** Makes the section's discount labels. */
    private var labelMapper: DismissHandler? = null

    fun setDiscountLabelMapper(mapper: DismissHandler) {
        labelMapper = mapper
    }
}
