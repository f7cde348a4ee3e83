package app.item.holder

import nps.NpsCallback
import nps.RatingItem

/** Hands the rating row's events on to the list's NPS callback; a null callback drops them. */
class NpsRatingViewCallback(
    private val delegate: NpsCallback?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : NpsCallback {
    override fun dismissItem(position: Int) {
        delegate?.dismissItem(position)
    }

    override fun updateItem(item: RatingItem, position: Int) {
        delegate?.updateItem(item, position)
    }
}
