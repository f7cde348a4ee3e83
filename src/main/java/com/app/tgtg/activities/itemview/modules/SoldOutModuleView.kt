package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.BasicItem
import itemmodules.ItemModuleView

/** The item screen's sold out section: a message and the favourite heart to hear when the item is back. */
class SoldOutModuleView(context: Context, attrs: AttributeSet?) : ItemModuleView(context, attrs) {
    private val message = TextView(context).apply { setText(R.string.h4_sold_out_message) }

    private val favoriteIcon = FavoriteIconView(context).apply { setImageResource(R.drawable.h4_icon) }

    private var onFavoriteClick: ((BasicItem?) -> Unit)? = null

    init {
        addView(message)
        addView(favoriteIcon)
        // Reads boundItem at tap time, so the listener gets the item bound last; before any bind
        // it may get null.
        favoriteIcon.setOnClickListener { onFavoriteClick?.invoke(boundItem) }
    }

    override fun bind(item: BasicItem, activity: ItemViewActivity) {
        super.bind(item, activity)
        // Set without animation, since this shows the stored flag, not a tap.
        favoriteIcon.setFavorite(item.favorite, withAnim = false, fromUser = false)
    }

    /** [listener] gets the bound item when the heart is tapped. */
    fun setOnFavoriteClick(listener: (BasicItem?) -> Unit) {
        onFavoriteClick = listener
    }
}
