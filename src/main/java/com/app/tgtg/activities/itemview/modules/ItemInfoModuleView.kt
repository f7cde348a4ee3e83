/*
 * Fills the item screen's headline card from one BasicItem: name, current and struck-through
 * price, average rating, pickup window and day, and a discount label. The layout is inflated once
 * in init and its binding is kept. When the item screen calls bind, it first stores the screen's
 * dismissHandler as the label mapper. It then calls bindItem, which runs each setter in turn and
 * finally builds a spoken summary for accessibility. Availability from isItemAvailable decides two
 * things at once: whether the time row shows and whether the price is greyed out.
 */
package com.app.tgtg.activities.itemview.modules

import databinding.ItemInfoModuleBinding
import ui.formatPrice
import itemmodules.ItemInfoClickedCallback
import itemmodules.ItemModuleView
import app.ui.items.DateParser
import app.ui.items.DismissHandler
import viewutils.ViewExtensions.dpToPx
import itemextensions.getItemName
import itemextensions.isItemAvailable
import itemextensions.joinTagTexts
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemInfoModuleView(context: Context, attrs: AttributeSet?) :
    ItemModuleView(context, attrs) {

    var binding: ItemInfoModuleBinding

    val ivDynamicPricingAnimated: LottieAnimationView

    var discountLabelMapper: DismissHandler? = null

    init {
        // The layout is inflated against this view with attachToRoot false, so the root gets
        // layout params from this parent, and addView attaches it. The binding must be bound to
        // that same attached root.
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_info_module, this, false
        )

        addView(root)

        binding = ItemInfoModuleBinding.bind(root)
        ivDynamicPricingAnimated = binding.ivDynamicPricingAnimated
    }

    /**
     * A single mapper result sets both the label text and its visibility. If no mapper is set, or
     * it returns null, the label is hidden and cleared to an empty string.
     */
    private fun setDiscountPercentage(item: BasicItem) {
        val percentageText = discountLabelMapper?.map(item.information)

        binding.tvDiscountPercentage.visibility = percentageText?.let {
            View.VISIBLE
        } ?: View.GONE

        binding.tvDiscountPercentage.text = percentageText ?: ""
    }

    /**
     * Only availability decides whether the whole time row shows. Its contents are still filled in
     * even when the row is hidden.
     */
    private fun setCollectionTime(item: BasicItem) {
        val unavailable = !isItemAvailable(item)
        binding.timeInfoLayout.visibility = if (unavailable) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val params =
            binding.timeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams

        // An item inactive today, or one missing either end of its pickup window, gets the "not
        // available" text. The collect prefix and the day are hidden, and the top margin is 8dp
        // instead of 6dp.
        if (item.itemState == ItemState.INACTIVE_TODAY ||
            item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null
        ) {
            binding.pickupTime.text = context.getString(R.string.pickup_time_not_available)

            binding.collectText.visibility = View.GONE

            binding.pickupDay.visibility = View.GONE

            params.setMargins(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(0))
        } else {
            binding.collectText.visibility = View.VISIBLE

            binding.pickupTime.text =
                DateParser.formatPickupInterval(context, item.pickupInterval)

            binding.pickupDay.visibility = View.VISIBLE

            // The !! assertions are safe here only because the else branch runs when intervalStart
            // was checked non-null above. The day label checks today first, then tomorrow, and
            // otherwise falls back to a formatted day.
            val pickupDay =
                if (DateParser.isToday(item.pickupInterval.intervalStart!!)) {
                    context.getString(R.string.today)
                } else if (DateParser.isTomorrow(item.pickupInterval.intervalStart!!)) {
                    context.getString(R.string.tomorrow)
                } else {
                    DateParser.formatPickupDay(
                        context,
                        item.pickupInterval.intervalStart!!
                    )
                }
            binding.pickupDay.text = pickupDay

            params.setMargins(dpToPx(16), dpToPx(6), dpToPx(16), dpToPx(0))
        }

        // Reassigning layoutParams makes the view request a new layout, so the margin change set
        // above takes effect.
        binding.timeInfoLayout.layoutParams = params
    }

    private fun setName(item: BasicItem) {
        binding.name.text = getItemName(context, item)
    }

    private fun setPrice(item: BasicItem) {
        binding.price.apply {
            text = formatPrice(item.information.displayPrice, 1)

            val unavailable = !isItemAvailable(item)
            // A price for an unavailable item is shown in the disabled colour instead of the
            // primary colour.
            val color = if (unavailable) {
                ContextCompat.getColor(context, R.color.disabled_main)
            } else {
                ContextCompat.getColor(context, R.color.primary)
            }
            setTextColor(color)
        }
        with(binding.tvOldPrice) {
            val old = item.information.displayValue
            // The old price shows only when it exists and its minorUnits is non-zero, so a value
            // of 0 hides it. The strike-through flag is OR-ed in, which keeps any other paint
            // flags already on the text.
            if (old != null && old.minorUnits != 0) {
                visibility = View.VISIBLE
                text = formatPrice(old, 1)
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setRating(item: BasicItem) {
        val avRating = item.information.averageOverallRating
        if (avRating != null) {
            binding.llRating.visibility = View.VISIBLE
            binding.tvNoRating.visibility = View.GONE
            // The "#.0" pattern always gives one decimal and drops a leading zero. For example,
            // 4.36 becomes "4.4" and 0.5 becomes ".5". The count is wrapped in parentheses, so 12
            // shows as "(12)".
            val decimalFormat = DecimalFormat("#.0")
            binding.rating.text = decimalFormat.format(avRating.rating)
            binding.ratingCount.text = "(" + avRating.ratingCount + ")"
        } else {
            binding.llRating.visibility = View.GONE
            binding.tvNoRating.visibility = View.VISIBLE
        }
    }

    fun bindItem(item: BasicItem, itemInfoClickedCallback: ItemInfoClickedCallback) {
        // setItem runs before the setters, and setDiscountPercentage reads discountLabelMapper.
        // Callers therefore need to assign the mapper before calling this.
        setItem(item)

        setName(item)

        setPrice(item)

        setRating(item)

        setCollectionTime(item)

        setDiscountPercentage(item)

        with(item) {
            // Segments are separated by "... ". The tag texts are appended with no separator after
            // them, so they run straight into the collect-time text.
            this@ItemInfoModuleView.contentDescription = buildString {
                append(store.storeNameAndBranch).append("... ")
                append(getItemName(context, item)).append("... ")
                append(item.itemTags.joinTagTexts())
                append(
                    DateParser.formatCollectTime(
                        context,
                        item.pickupInterval,
                        item.itemState,
                        false
                    )
                ).append("... ")
                append(
                    String.format(
                        context.getString(
                            R.string.accessibility_item_to_original_price
                        ),
                        formatPrice(information.displayValue, 1)
                    )
                ).append("... ")
                append(
                    String.format(
                        context.getString(
                            R.string.accessibility_item_to_discounted_price
                        ),
                        formatPrice(information.displayPrice, 1)
                    )
                ).append("... ")
            }
        }
    }

    /** The item screen's binding: its discount labels come from the screen's label maker. */
    override fun bind(item: BasicItem, activity: ItemViewActivity) {
        // The mapper has to be assigned before bindItem, because bindItem reads it while setting
        // the discount label. The callback passed along is an empty object.
        discountLabelMapper = activity.dismissHandler
        bindItem(item, object : ItemInfoClickedCallback {})
    }
}
