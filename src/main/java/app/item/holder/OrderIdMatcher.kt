/*
 * A predicate for removeIf that matches a rateable order against the order id of the controller's
 * rating item at a fixed position.
 */
package app.item.holder

import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder

import nps.RatingItem

class OrderIdMatcher(private val fragment: ManufacturerPagingController,
                     private val position: Int,
                     private val kind: Int) : (ManufacturerRateableOrder) -> Boolean {

    /**
     * The rating item is read on every call, so the match uses ratingItems as it stands when the
     * predicate runs. Every kind compares in the same way.
     */
    fun matchesOrder(order: ManufacturerRateableOrder): Boolean {
        when (kind) {
            0 -> {
                return order.orderId == (fragment.ratingItems[position] as RatingItem).orderId
            }
            1 -> {
                return order.orderId == (fragment.ratingItems[position] as RatingItem).orderId
            }
            else -> {
                return order.orderId == (fragment.ratingItems[position] as RatingItem).orderId
            }
        }
    }

    /**
     * Each kind delegates to matchesOrder.
     */
    override fun invoke(order: ManufacturerRateableOrder): Boolean {
        when (kind) {
            0 -> {
                return matchesOrder(order)
            }
            1 -> {
                return matchesOrder(order)
            }
            else -> {
                return matchesOrder(order)
            }
        }
    }
}
