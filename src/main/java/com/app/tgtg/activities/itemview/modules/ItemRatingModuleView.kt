/*
 * Shows an item's average rating and its rating count as a single summary line. The layout is
 * inflated once in init. bind hides the whole module when the item has no average rating.
 */
package com.app.tgtg.activities.itemview.modules

import nps.RatingItem
import databinding.ItemRatingModuleBinding
import itemmodules.ItemModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R
import java.text.DecimalFormat
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.itemview.ItemViewActivity
import android.view.View

class ItemRatingModuleView(context: Context, attrs: AttributeSet?) : ItemModuleView(context, attrs) {

    var binding: ItemRatingModuleBinding

    /**
     * Holds whatever addRating receives, in call order, including nulls and duplicates.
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

    /** Shows the item's average rating and how many rated it; hidden while it has none. */
    override fun bind(item: BasicItem, activity: ItemViewActivity) {
        // The base module's binding runs before this module's own.
        super.bind(item, activity)
        val rating = item.information.averageOverallRating
        visibility = if (rating == null) View.GONE else View.VISIBLE
        if (rating != null) {
            // DecimalFormat("0.0") keeps the leading zero and rounds to one decimal. For example,
            // 4.36 becomes "4.4" and 0.5 becomes "0.5". The count fills the second placeholder of
            // the string resource.
            binding.ratingText.text = context.getString(
                R.string.i13_rating_summary,
                DecimalFormat("0.0").format(rating.rating),
                rating.ratingCount,
            )
        }
    }
}
