package com.app.tgtg.activities.main.fragments.favorites

import app.analytics.AnalyticsLogger
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.PluralsRes
import androidx.recyclerview.widget.RecyclerView
import app.browse.listing.ViewActionHandler
import com.adyen.checkout.ui.core.ClickListener
import com.app.tgtg.R
import prefs.UserPrefs
import Y9.setOnClickAction
import databinding.UserReferralCardBinding
import favoritesui.DismissHandler
import spans.ReferralSpan

/**
 * Custom view for the user referral card.
 */
class UserReferralCardView(
    context: Context, attrs: AttributeSet?
) : DismissHandler(context, attrs, 0) {
    var binding: UserReferralCardBinding

    lateinit var eventTrackingManager: AnalyticsLogger

    init {
        val inflater = LayoutInflater.from(context)
        binding = UserReferralCardBinding.inflate(inflater, this, true)

        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // Tapping the card opens the invite screen; closing it hides it for good.
        setOnClickAction(ViewActionHandler(5, this))
        binding.closeButton.setOnClickListener(ClickListener(13, this))
        if (UserPrefs.isReferralCardHidden()) visibility = GONE
    }

    /** Shows the invitation to invite [count] friends, the number highlighted. */
    fun setInviteCount(count: Int) {
        binding.referralText.text = formatQuantityText(count, R.plurals.i12_referral_card_text, this)
    }

    companion object {

        /**
         * Format quantity string and highlight the number together with its surrounding spaces
         */
        internal fun formatQuantityText(quantity: Int, @PluralsRes resId: Int, view: UserReferralCardView): SpannableStringBuilder {
            // The "#" markers passed as format arguments bracket the number, so it can be found
            // and spaced out below.
            val quantityString = view.resources.getQuantityString(resId, quantity, "#", quantity, "#")
            // The piece between markers that holds the digits; null when the plural text does not
            // show the number.
            val itemCountOnly = quantityString.split("#").firstOrNull { it.contains(quantity.toString()) }
            // Markers become spaces, so in the middle of the text the number keeps one space on
            // each side for the span.
            val formatted = quantityString.replace("#", " ").trim()

            return SpannableStringBuilder().apply {
                append(formatted)
                itemCountOnly?.let {
                    // Example: "Invite # 3 # friends" becomes "Invite  3  friends" and the piece "
                    // 3 " starts at 6, so the span covers 5 to 10.
                    val formattedStartIndex = formatted.indexOf(it)
                    // The span reaches one character beyond the piece on both sides, within the
                    // text when the number starts or ends it.
                    setSpan(ReferralSpan(view.context), (formattedStartIndex - 1).coerceAtLeast(0), (formattedStartIndex + it.length + 1).coerceAtMost(length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
