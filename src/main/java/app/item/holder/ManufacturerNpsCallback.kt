/*
 * Handles dismissing and updating NPS rating items for a ManufacturerPagingController, with kind
 * choosing which list view is kept in sync. dismissItem submits the dismissed rating, logs a close
 * event, removes the order from the controller and from the cached rateable orders, and saves that
 * list to PaymentPrefs. It then drops the rating from the paging adapter (kind 0 or any other
 * value) or from the controller's nps object (kind 1). updateItem marks a rating as submitted and
 * writes it into ratingItems and the matching view's list. Kind 0 and any value other than 1
 * behave identically.
 */
package app.item.holder

import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList

import app.database.PaymentPrefs

import analytics.AnalyticsEvent
import analytics.AnalyticsParam

import nps.NpsCallback
import nps.RatingItem

import util.LoadHelper

import java.util.ArrayList

import kotlin.Pair

class ManufacturerNpsCallback(private val fragment: ManufacturerPagingController,
                              private val orders: ArrayList<ManufacturerRateableOrder>?,
                              private val kind: Int) : NpsCallback {

    /**
     * position indexes the controller's ratingItems. When it is out of range, nothing is submitted
     * or removed, but the orders are still saved and the view-side removal still runs.
     */
    override fun dismissItem(position: Int) {
        when(kind) {
            0-> {
                // lastClosedTime is reset to 0 on every dismissal, before the range check.
                fragment.viewModel.npsState.lastClosedTime = 0L
                val items = fragment.ratingItems
                if (items.size > position) {
                    fragment.viewModel.submitOrderRating(
                        (items[position] as RatingItem).orderId,
                        (items[position] as RatingItem).rating,
                        (items[position] as RatingItem).comment)
                    // The close event always names Delivery_Tab as its source, plus the rating's
                    // step name and order id. linkedMapOf keeps that insertion order.
                    fragment.viewModel.trackEvent(AnalyticsEvent.ACTION_CLOSE_NPS,
                    linkedMapOf(Pair(AnalyticsParam.NPS_SOURCE, "Delivery_Tab"),
                            Pair(AnalyticsParam.NPS_STEP, (items[position] as RatingItem)
                        .step.stepName), Pair(AnalyticsParam.ORDER_ID, (items[position]
                        as RatingItem).orderId)))
                    fragment.hasChanges = true
                    fragment.removeOrderAt(position)
                    if (orders != null) {
                        // OrderIdMatcher reads ratingItems[position] each time an order is tested,
                        // which happens after removeOrderAt. removeIf drops every cached order
                        // whose orderId equals that item's.
                        val predicate = OrderIdMatcher(fragment, position, 0)
                        orders.removeIf { order -> predicate(order) }
                    }
                }
                // This runs whether or not position was in range and whether or not orders is
                // null.
                PaymentPrefs.saveRateableOrders(ManufacturerRateableOrderList(orders))
                // pageNumber is passed as the adapter row to check. That row is removed only if it
                // is the NPS row and no ratings are left.
                fragment.pagingManufacturerAdapter.removeRating(position, fragment.pageNumber)
                // When ratingItems is empty at this point, the controller's itemCount is lowered
                // by one.
                if (items.size == 0) {
                    fragment.itemCount -= 1
                }
            }
            1-> {
                fragment.viewModel.npsState.lastClosedTime = 0L
                val items = fragment.ratingItems
                if (items.size > position) {
                    fragment.viewModel.submitOrderRating(
                        (items[position] as RatingItem).orderId,
                        (items[position] as RatingItem).rating,
                        (items[position] as RatingItem).comment)
                    fragment.viewModel.trackEvent(AnalyticsEvent.ACTION_CLOSE_NPS,
                        linkedMapOf(Pair(AnalyticsParam.NPS_SOURCE, "Delivery_Tab"),
                            Pair(AnalyticsParam.NPS_STEP, (items[position] as RatingItem)
                                .step.stepName), Pair(AnalyticsParam.ORDER_ID, (items[position]
                                as RatingItem).orderId)))
                    fragment.hasChanges = true
                    fragment.removeOrderAt(position)
                    val predicate = OrderIdMatcher(fragment, position, 1)
                    // Kind 1 requires a non-null orders list here, while the other kinds skip this
                    // removal when orders is null.
                    orders!!.removeIf { order -> predicate(order) }
                }
                PaymentPrefs.saveRateableOrders(ManufacturerRateableOrderList(orders))
                // Kind 1 syncs fragment.nps instead of the paging adapter. It removes the rating
                // at position if that index is in range. When no ratings remain, it removes the
                // first adapter item whose element type is NPS and refreshes the whole list.
                fragment.nps?.apply {
                    if (ratings != null && position >= 0 && position < ratings!!.size) {
                        ratings!!.removeAt(position)
                    }
                    if (ratings != null && ratings!!.isEmpty()) {
                        val adapterItems = this.items
                        val npsIndex = adapterItems?.indexOfFirst {
                            it.element?.elementType == AdapterItemType.NPS
                        }
                        if (npsIndex != null && npsIndex >= 0) {
                            if (LoadHelper.isNotNullOrEmpty(adapterItems)) {
                                if (adapterItems?.size!! > npsIndex) {
                                    adapterItems!!.removeAt(npsIndex)
                                }
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            else-> {
                fragment.viewModel.npsState.lastClosedTime = 0L
                val items = fragment.ratingItems
                if (items.size > position) {
                    fragment.viewModel.submitOrderRating(
                        (items[position] as RatingItem).orderId,
                        (items[position] as RatingItem).rating,
                        (items[position] as RatingItem).comment)
                    fragment.viewModel.trackEvent(AnalyticsEvent.ACTION_CLOSE_NPS,
                        linkedMapOf(Pair(AnalyticsParam.NPS_SOURCE, "Delivery_Tab"),
                            Pair(AnalyticsParam.NPS_STEP, (items[position] as RatingItem)
                                .step.stepName), Pair(AnalyticsParam.ORDER_ID, (items[position]
                                as RatingItem).orderId)))
                    fragment.hasChanges = true
                    fragment.removeOrderAt(position)
                    if (orders != null) {
                        val predicate = OrderIdMatcher(fragment, position, 2)
                        orders.removeIf { order -> predicate(order) }
                    }
                }
                PaymentPrefs.saveRateableOrders(ManufacturerRateableOrderList(orders))
                fragment.pagingManufacturerAdapter.removeRating(position, fragment.pageNumber)
                if (items.size == 0) {
                    fragment.itemCount -= 1
                }
            }
        }
    }

    /**
     * Marks the rating submitted and stores it at position in ratingItems, so position must be a
     * valid index there. The view list for this kind then gets the same item, and position is
     * recorded as the selected rating.
     */
    override fun updateItem(item: RatingItem, position: Int) {
        when(kind) {
            0-> {
                item.isSubmitted = true
                fragment.ratingItems[position] = item
                fragment.pagingManufacturerAdapter.ratingList?.set(position, item)
                fragment.pagingManufacturerAdapter.ratingPosition = position
            }
            1-> {
                item.isSubmitted = true
                fragment.ratingItems[position] = item
                fragment.nps?.apply {
                    // A null ratings list skips this write, but selectedRating is still set.
                    ratings?.set(position, item)
                    selectedRating = position
                }
            }
            else-> {
                item.isSubmitted = true
                fragment.ratingItems[position] = item
                fragment.pagingManufacturerAdapter.ratingList?.set(position, item)
                fragment.pagingManufacturerAdapter.ratingPosition = position
            }
        }
    }
}
