/*
 * Builds the item page's description module, which inflates its own binding. On bind it fills the
 * description text, rebuilds the row of tag badges made by createTextView and shows or hides the
 * allergens button. The badge container is cleared before badges are added, so binding again
 * replaces the badges instead of appending to them. It finishes by attaching a
 * DeferredLayoutListener to the description text's layout observer.
 */
package com.app.tgtg.activities.itemview.modules

import databinding.DescriptionBinding
import itemmodules.ItemModuleView
import viewutils.ViewExtensions
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.core.content.ContextCompat
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.itemview.ItemViewActivity
import android.view.View
import app.checkout.DeferredLayoutListener

class DescriptionModuleView(
    context: Context,
    attrs: AttributeSet?
) : ItemModuleView(context, attrs) {

    var index = 0
    var trackEvent: ((AnalyticsEvent, Map<AnalyticsParam, Any>) -> Unit)? = null
    var binding: DescriptionBinding

    init {
        // The layout is inflated into this view with attachToParent true, so binding already
        // exists before bind is called.
        binding = DescriptionBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    fun createTextView(txt: String?): TextView {
        return TextView(ContextThemeWrapper(context, R.style.textView_helpful_badge))
            .apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Leaves 8 dp, converted to pixels, after each badge.
                    marginEnd = ViewExtensions.dpToPx(8)
                }
                background = ContextCompat.getDrawable(this@apply.context, R.drawable.light_green_round_12dp)
                text = txt
            }
    }

    /**
     * Shows the item's description with one badge per tag, and the allergens link when the item
     * has allergen information. The text is collapsed to 5 lines once it is laid out.
     */
    override fun bind(item: BasicItem, activity: ItemViewActivity) {
        super.bind(item, activity)
        binding.descriptionText.text = item.information.description
        binding.badgesContainer.removeAllViews()
        // A tag with id DYNAMIC_PRICE gets no badge, and a null tag list gives no badges. Example:
        // tag A with long text "Vegan" and tag B with no long text show the badges "Vegan" and
        // "B".
        item.itemTags.orEmpty().filter { it.id != "DYNAMIC_PRICE" }.forEach {
            binding.badgesContainer.addView(createTextView(it.longText ?: it.id))
        }
        binding.allergensBtn.visibility = if (item.information.allergensInfo != null) View.VISIBLE else View.GONE
        // The listener is registered after the text and badges are set, so the next global layout
        // includes the new content.
        binding.descriptionText.viewTreeObserver.addOnGlobalLayoutListener(
            DeferredLayoutListener(binding.descriptionText, this, binding, 2),
        )
    }
}
