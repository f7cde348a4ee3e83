package rating

import com.app.tgtg.model.remote.order.Order

/** What the rating bar does when the user picks a rating for an order. */
fun interface RatingActions {
    /**
     * rating is the value the rating bar reported, from 1 to its scale's steps.
     */
    fun onRated(order: Order, rating: Int)
}
