package extensions

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Gives [view] the text appearance [style]. */
fun applyTextStyle(view: TextView, style: Int) = TextViewCompat.setTextAppearance(view, style)
