package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** The heart that shows whether an item is a favourite: full when it is, faded when it is not. */
class FavoriteIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** Told of a favourite state change; [view] is the icon it came from, null when it came from elsewhere. */
    fun interface StateChangedListener {
        fun onStateChanged(isFavorite: Boolean, view: View?)
    }

    /** Shows [isFavorite]; [withAnim] pops the icon, [fromUser] tells the change came from the user's tap. */
    fun setFavorite(isFavorite: Boolean, withAnim: Boolean, fromUser: Boolean) {
        // The selected state follows the favourite, for state-based drawables and accessibility.
        isSelected = isFavorite
        // Not a favourite shows the heart at 40% opacity rather than hiding it.
        alpha = if (isFavorite) 1f else 0.4f
        if (withAnim) {
            // The pop starts at 130% size and shrinks back to 100% over 250 ms.
            scaleX = 1.3f
            scaleY = 1.3f
            animate().scaleX(1f).scaleY(1f).setDuration(250L)
        }
    }

    /** The same as [setFavorite], as the list rows call it. */
    fun showFavorite(isFavorite: Boolean, withAnim: Boolean, fromUser: Boolean) = setFavorite(isFavorite, withAnim, fromUser)

    /** Shows [isFavorite], animated when [withAnim]; not as the user's own change. */
    fun setState(isFavorite: Boolean, withAnim: Boolean) = setFavorite(isFavorite, withAnim, false)
}
