package styling

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Sets the text appearance [style] on this view. */
fun TextView.applyTextAppearance(style: Int) = TextViewCompat.setTextAppearance(this, style)
