/*
 * Builds the rating row's buttons from scratch on each bind and sends their clicks to the item
 * change listener.
 */
package nps

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

/** Shows the 0-10 scores for one rating; a score updates it, the close button dismisses it. */
class NpsRatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The row is cleared first, so rebinding never stacks buttons, and a position outside ratings
     * leaves the row empty.
     */
    fun bindRatings(ratings: List<RatingItem>, position: Int, callback: listing.ItemChangeListener) {
        removeAllViews()
        val rating = ratings.getOrNull(position) ?: return
        for (score in 0..10) {
            addView(Button(context).apply {
                text = score.toString()
                // Only the score equal to the stored rating is shown selected, so a null rating
                // selects none.
                isSelected = rating.rating == score
                setOnClickListener {
                    // The item is changed in place before the listener is told, so the listener
                    // sees the new score.
                    rating.rating = score
                    callback.onItemChanged(rating, position)
                }
            })
        }
        addView(ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            // The close button reports only the position, with no rating.
            setOnClickListener { callback.onPositionChanged(position) }
        })
    }
}
