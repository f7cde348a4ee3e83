/*
 * Places an inflated icon-and-label layout inside this LinearLayout, fills both from XML
 * attributes at construction, and repaints them for a selected or unselected state. The binding
 * exists only after init, which fails fast if a child view is missing; updateSelection stores no
 * state and redraws on every call.
 */
package com.app.tgtg.activities.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindings.OrderDetailsContinuation
import colors.ContextColors
import com.app.tgtg.R
import styleables.FilterSelectorStyleable
import app.database.ViewBindingUtils
import viewcompat.ViewElevationHelper
import viewcompat.ViewTintHelper

class FilterSelectorButtonView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var binding: OrderDetailsContinuation

    init {
        val root = LayoutInflater.from(context)
            .inflate(2131558624, this, false)
        // Inflated without attaching and then added, so the layout's root becomes this view's
        // first child.
        addView(root)

        val icon = ViewBindingUtils.findChildViewById(root, R.id.icon) as ImageView?
        val label = ViewBindingUtils.findChildViewById(root, R.id.label) as TextView?

        if (icon == null || label == null) {
            val missingId = if (icon == null) R.id.icon else R.id.label
            val missingName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }

        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        binding = OrderDetailsContinuation(root as LinearLayout, root, icon, label)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, FilterSelectorStyleable.buttonAttrs, 0, 0)
            // Index 0 holds the icon resource, index 1 the label text
            val iconRes = ta.getResourceId(0, -1)
            // getResourceId returns -1 when the attribute is unset, so a button declared without
            // an icon shows only its label.
            if (iconRes == -1) binding.icon.visibility = GONE else binding.icon.setImageResource(iconRes)
            binding.label.text = ta.getString(1)
            ta.recycle()
        }
    }

    /**
     * Selected: the label and icon take the first colour and the container's background the
     * second, at elevation 0. Unselected swaps the two colours and raises the container to
     * elevation 10.
     */
    fun updateSelection(selected: Boolean) {
        val filledColor = ContextColors.getColor(context, 2131100518)
        val transparentColor = ContextColors.getColor(context, 2131100541)
        binding.label.setTextColor(if (selected) filledColor else transparentColor)
        ViewBindingUtils.setImageTint(
            binding.icon,
            ColorStateList.valueOf(if (selected) filledColor else transparentColor)
        )
        ViewTintHelper.setBackgroundTint(
            binding.container,
            ColorStateList.valueOf(if (selected) transparentColor else filledColor)
        )
        ViewElevationHelper.setElevation(binding.container, if (selected) 0f else 10f)
    }

}
