package manufacturers

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/** One chip of a row of tags, showing the text [textRes]. */
class TagChipView(context: Context, textRes: Int) : AppCompatTextView(context) {
    init {
        setText(textRes)
        setTextAppearance(R.style.textView_helpful_badge)
        // The rounded background comes from this drawable, not from the text appearance.
        background = ContextCompat.getDrawable(context, R.drawable.light_green_round_12dp)
    }
}
