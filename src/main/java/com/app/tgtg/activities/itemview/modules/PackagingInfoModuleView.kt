package com.app.tgtg.activities.itemview.modules

import databinding.PackagingInfoModuleBinding
import itemmodules.ItemModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R

/**
 * Packaging info module; inflates its layout as a child and exposes the binding, with no
 * item-binding logic of its own.
 */
class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) : ItemModuleView(context, attrs) {

    var binding: PackagingInfoModuleBinding

    init {
        val root = LayoutInflater.from(context).inflate(
            R.layout.packaging_info_module, this, false
        )

        addView(root)

        binding = PackagingInfoModuleBinding.bind(root)
    }
}
