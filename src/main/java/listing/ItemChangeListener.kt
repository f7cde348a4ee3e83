package listing

/** Receives a rating row's events by position: the row's entry at a position closed, or an entry changed there. */
interface ItemChangeListener {
    fun onPositionChanged(position: Int)

    /**
     * item is the changed rating, and position is where it sits in the list.
     */
    fun onItemChanged(item: ListItem, position: Int)
}

/** The entry a rating row shows: one rating. */
typealias ListItem = nps.RatingItem
