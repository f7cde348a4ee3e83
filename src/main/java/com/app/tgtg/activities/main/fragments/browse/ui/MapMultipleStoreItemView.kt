package com.app.tgtg.activities.main.fragments.browse.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The map's card for a spot with several stores; a tap on it runs [onItemClicked]. */
class MapMultipleStoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Null until the card's owner sets it.
     */
    var onItemClicked: (() -> Unit)? = null

    /** Told which item's card, or which item's store card, was tapped on this card. */
    var onItemCardClicked: ((com.app.tgtg.model.remote.item.response.BasicItem) -> Unit)? = null
    var onStoreCardClicked: ((com.app.tgtg.model.remote.item.response.BasicItem) -> Unit)? = null
}
