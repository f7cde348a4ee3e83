package nps

/** Receives what the user does on an NPS rating row; as an [listing.ItemChangeListener], a close is [dismissItem] and a change [updateItem]. */
interface NpsCallback : listing.ItemChangeListener {
    fun dismissItem(position: Int)

    fun updateItem(item: RatingItem, position: Int)

    /**
     * The row's close button reports through onPositionChanged, so here that means dismiss.
     */
    override fun onPositionChanged(position: Int) = dismissItem(position)

    /**
     * The item already holds the newly chosen score when it arrives here.
     */
    override fun onItemChanged(item: RatingItem, position: Int) = updateItem(item, position)
}
