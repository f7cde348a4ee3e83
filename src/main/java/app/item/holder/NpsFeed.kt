package app.item.holder

import androidx.recyclerview.widget.RecyclerView
import nps.RatingItem

/** The modular feed's list as the rating row changes it: its rows, the row's ratings and the rating shown. */
abstract class NpsFeed : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<AdapterItem>? = null
    var ratings: MutableList<RatingItem>? = null
    var selectedRating = 0
}
