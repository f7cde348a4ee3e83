package com.app.tgtg.activities.itemview.modules

import nps.RatingItem
import databinding.ItemRatingModuleBinding
import itemmodules.ItemModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R

/**
 * Rating module; inflates its layout as a child and exposes the binding.
 */
class ItemRatingModuleView(context: Context, attrs: AttributeSet?) : ItemModuleView(context, attrs) {

    var binding: ItemRatingModuleBinding

    /**
     * Kept in add order; null entries are accepted and stored.
     */
    private val ratingItems = ArrayList<RatingItem?>()

    fun addRating(rating: RatingItem?) {
        ratingItems.add(rating)
    }

    init {
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_rating_module, this, false
        )

        addView(root)

        binding = ItemRatingModuleBinding.bind(root)
    }
}
