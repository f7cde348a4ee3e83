package ratinglambdas

import androidx.compose.runtime.MutableState
import com.app.tgtg.model.remote.order.Order
import rating.RatingActions

/** The rating bar's change ([tag] 4): keeps the picked rating in [rating] and tells [actions] for [order]. */
class RatingLambda(
    @JvmField val order: Order,
    @JvmField val rating: MutableState<Any?>,
    @JvmField val actions: RatingActions,
    @JvmField val tag: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The state is set first, so the bar shows the pick even before onRated returns.
        rating.value = value
        actions.onRated(order, value)
    }
}
