/*
 * Binds a flash-sale card in one of two looks, either active with a running countdown or disabled
 * and marked out of time, and keeps that countdown up to date. The adapter calls bind on every
 * rebind. For an active card, bind cancels any running timer and starts a new one on the holder's
 * main-thread scope, and each tick calls updateTimer. updateTimer writes the remaining time in the
 * display type's format and switches the card to the disabled look once the value drops below 1.
 */
package app.discover

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import colors.ContextColors.getColor
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import databinding.FlashSalesCardBinding
import helpers.inHours
import helpers.inMinutes
import helpers.launchTimer
import helpers.toDisplayTimeFormatWithAcronym
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class FlashSalesViewHolder(val adapter: DiscoverBucketAdapter,
                           val binding: FlashSalesCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on the main dispatcher, the thread that views must be touched from.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * The current countdown; the adapter cancels it when the holder is recycled.
     */
    var timerJob: Job? = null
    companion object {
        private const val defaultValue = 0
        /**
         * item may be null; the card then still gets its state, but the click target opens
         * nothing.
         */
        fun bind(holder: FlashSalesViewHolder, adapter: DiscoverBucketAdapter, item: FlashSalesItem?, isItemDisabled: Boolean, timeLeft: Long?) = with(holder.binding) {
            if (isItemDisabled) {
                space.visibility = GONE
                background.setBackgroundColor(getColor(card.context, R.color.white_FFFFFF))
                priceText.setTextColor(getColor(card.context, R.color.white_FFFFFF))
                collectWithinTitle.visibility = GONE
                collectTimer.visibility = GONE
                outOfTime.visibility = VISIBLE
                inactiveOverlay.visibility = VISIBLE
                // true shows the disabled flash images; the enabled branch passes false to hide
                // them.
                setDisabledState(holder.binding, true)
            } else {
                if (adapter.displayType == DisplayType.HORIZONTAL) {
                    space.visibility = VISIBLE
                } else {
                    space.visibility = GONE
                }

                background.setBackgroundColor(getColor(card.context, R.color.charcoal_33474D))
                priceText.setTextColor(getColor(card.context, R.color.charcoal_33474D))
                collectWithinTitle.visibility = VISIBLE
                collectTimer.visibility = VISIBLE
                outOfTime.visibility = GONE
                inactiveOverlay.visibility = GONE
                setDisabledState(holder.binding, false)

                // A null timeLeft leaves the timer text untouched; when the adapter calls bind, an
                // active card always has a time.
                timeLeft?.let {
                    // Restart the countdown for the rebound item
                    if (holder.timerJob?.isActive == true) {
                        holder.timerJob?.cancel()
                        holder.timerJob = null
                    }

                    holder.timerJob = launchTimer(
                        scope = holder.scope,
                        timeLeft = it,
                        onSecondTick = { timeValue, isMinuteTick -> holder.updateTimer(adapter, item, timeValue, isMinuteTick) },
                        onFinish = { }
                    )
                }
            }
            clickTarget.setOnClickListener {
                if (item != null) {
                    // Opens the item detail with a white colour and a flag saying whether the card
                    // is horizontal.
                    card.context?.let { context ->
                        context.showItemDetailActivity(getColor(context, R.color.white_FFFFFF),
                            item,
                            adapter.displayType == DisplayType.HORIZONTAL)
                    }
                }
            }
        }

        private fun setDisabledState(binding: FlashSalesCardBinding, enabled: Boolean) = with(binding.disabledOverlay) {
            ivFlashDisabled.visibility = if (enabled) VISIBLE else GONE
            ivFlashSalesRimDisabled.visibility = if (enabled) VISIBLE else GONE
        }
    }

    fun updateTimer(adapter: DiscoverBucketAdapter, item: FlashSalesItem?, timeValue: Long, isMinuteTick: Boolean) {
        // A minute tick writes the value as it is: bare when horizontal, and as "Nm left" when
        // vertical.
        if (isMinuteTick) {
            if (adapter.displayType == DisplayType.HORIZONTAL) {
                binding.collectTimer.text = timeValue.toString()
            } else {
                binding.collectTimer.text = "${timeValue}m left"
            }
        } else {
            if (adapter.displayType == DisplayType.HORIZONTAL) {
                var hours = timeValue.inHours
                // Minutes left over after whole hours; for example, if inHours gives 1 and
                // inMinutes gives 65, minutes is 5, which is padded to "1:05". With 0 hours, only
                // the minutes show.
                var minutes = (timeValue.inMinutes - (hours * 60)).toString()
                if (hours < 1){
                    binding.collectTimer.text = minutes
                } else {
                    if (minutes.length < 2) {
                        minutes = "0$minutes"
                    }

                    binding.collectTimer.text = "$hours:$minutes"
                }

            } else {
                // Vertical cards format the time through the item; with no item, the timer text is
                // blanked.
                binding.collectTimer.text = if (item != null) timeValue.toDisplayTimeFormatWithAcronym(item) else ""
            }
        }
        // Below 1, the card takes the same look as bind's disabled branch, so an expiring card
        // greys out without a rebind.
        if (timeValue < 1) {
            setDisabledState(binding, true)

            binding.space.visibility = GONE

            binding.background.setBackgroundColor(getColor(binding.card.context, R.color.white_FFFFFF))
            binding.priceText.setTextColor(getColor(binding.card.context, R.color.white_FFFFFF))
            binding.collectWithinTitle.visibility = GONE
            binding.collectTimer.visibility = GONE
            binding.outOfTime.visibility = VISIBLE
            binding.inactiveOverlay.visibility = VISIBLE
        }
    }

}
