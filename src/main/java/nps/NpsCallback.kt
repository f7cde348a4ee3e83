package nps

/** Receives what the user does on an NPS rating row. */
interface NpsCallback {
    fun dismissItem(position: Int)

    fun updateItem(item: RatingItem, position: Int)
}
