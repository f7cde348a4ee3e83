package ui

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Sets the text appearance style [style] on [view]. */
fun applyTextAppearance(view: TextView, style: Int) {
    // The compat call also works on old API levels.
    TextViewCompat.setTextAppearance(view, style)
}
