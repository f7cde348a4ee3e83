package extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/** Sets the view's padding on the sides given; the other sides keep theirs. */
fun View.updateSpacing(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
) = updatePadding(left, top, right, bottom)

/** Moves the view [offset] pixels up from the bottom of its parent (its bottom margin). */
fun View.applyOffset(offset: Int) {
    // The view's layout params must be MarginLayoutParams, since updateLayoutParams casts them and
    // throws otherwise.
    updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = offset }
}
