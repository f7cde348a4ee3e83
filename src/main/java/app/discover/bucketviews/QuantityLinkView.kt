/*
 * Shows a quantity sentence with a clickable span around the number part, and makes the whole view
 * publish the open call to action. setDiscoverRow picks the plural text and the count.
 * formatQuantityLink builds the styled text from the formatted resource string.
 */
package app.discover.bucketviews

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.annotation.PluralsRes
import app.ui.items.DiscoverLinkSpan
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.activities.tabdiscover.model.buckets.QuantityBucket
import databinding.QuantityLinkBinding
import extensions.bind

class QuantityLinkView(context: Context) : BucketView(context) {
    var binding: QuantityLinkBinding = QuantityLinkBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setDiscoverRow(discoverRow: BucketItem) {
        if (discoverRow !is QuantityBucket) return

        val quantity = discoverRow.quantity
        val fallbackQuantity = discoverRow.fallbackQuantity
        // A quantity of 0 or below switches to the no-stock text with the fallback quantity.
        binding.quantityText.text = if (quantity >= 1) {
            formatQuantityLink(
                quantity = quantity,
                pluralResId = R.plurals.tdg_qty_fill_gaps_with_products_link,
                view = this@QuantityLinkView
            )
        } else {
            formatQuantityLink(
                quantity = fallbackQuantity,
                pluralResId = R.plurals.tdg_qty_fill_gaps_with_products_subhead_no_stock,
                view = this@QuantityLinkView
            )
        }

        bind {
            UnifiedMessengerV2.getInstance().publish(MessengerActions.DISCOVERY_OPEN_CALL_TO_ACTION)
        }
    }

    companion object {
        fun formatQuantityLink(quantity: Int, @PluralsRes pluralResId: Int, view: QuantityLinkView): SpannableStringBuilder {
            // Passes # markers and the quantity as format arguments. The first segment between
            // markers that holds the number then becomes the link text.
            val text = view.resources.getQuantityString(pluralResId, quantity, "#", quantity, "#")
            val numberAndClickable = text.split("#").firstOrNull { it.contains(quantity.toString()) }
            val okTextWithSpace = text.replace("#", " ").trim()
            return SpannableStringBuilder().apply {
                // When no segment holds the number, the builder stays empty and the text shows
                // blank.
                if (numberAndClickable != null) {
                    // Example: text a #5 b# c gives segment 5 b, trimmed text a  5 b  c,
                    // startIndex 3, and a span from 2 to 7 that takes in one space on each side.
                    val startIndex = okTextWithSpace.indexOf(numberAndClickable)
                    // Add the text
                    append(okTextWithSpace)
                    // Add the link click to "ok" text (+1 and -1 are for spacing purposes)
                    setSpan(
                        DiscoverLinkSpan(view.context),
                        startIndex - 1,
                        startIndex + numberAndClickable.length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
    }
}
