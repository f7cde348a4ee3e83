/*
 * Shows what the store asks of the buyer's packaging. bind maps the item's packaging option to one
 * of three string resources, and hides the module when the option is null.
 */
package com.app.tgtg.activities.itemview.modules

import databinding.PackagingInfoModuleBinding
import itemmodules.ItemModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.itemview.ItemViewActivity
import android.view.View

class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) : ItemModuleView(context, attrs) {

    var binding: PackagingInfoModuleBinding

    init {
        val root = LayoutInflater.from(context).inflate(
            R.layout.packaging_info_module, this, false
        )

        addView(root)

        binding = PackagingInfoModuleBinding.bind(root)
    }

    /** Tells what the store asks of the buyer's packaging; hidden when the item says nothing of it. */
    override fun bind(item: BasicItem, activity: ItemViewActivity) {
        super.bind(item, activity)
        // This when is used as an expression, so it must cover every enum constant plus null. A
        // new PackagingOptions value will not compile until it is mapped here.
        val text = when (item.information.packagingOption) {
            PackagingOptions.MUST_BRING_PACKAGING -> R.string.i13_packaging_bring_own
            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> R.string.i13_packaging_charge_may_apply
            PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> R.string.i13_packaging_charge_mandated
            null -> null
        }
        visibility = if (text == null) View.GONE else View.VISIBLE
        // setText with an Int resolves the string resource; the text is left unchanged when the
        // module is hidden.
        text?.let { binding.packagingText.setText(it) }
    }
}
