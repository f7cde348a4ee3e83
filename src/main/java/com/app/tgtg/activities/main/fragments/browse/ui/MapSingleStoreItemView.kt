package com.app.tgtg.activities.main.fragments.browse.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The map's card for a spot with one store: a tap on its item runs [onItemClicked], on its store [onStoreClicked]. */
class MapSingleStoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Both are null until the card's owner sets them.
     */
    var onItemClicked: (() -> Unit)? = null
    var onStoreClicked: (() -> Unit)? = null
}
