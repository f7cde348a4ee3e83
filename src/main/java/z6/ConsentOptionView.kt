package z6

import A6.ConsentOption
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R
import Y9.dpToPx

/** One option of a consent detail section: its name in bold above what it does. */
class ConsentOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val text = TextView(context)

    init {
        orientation = VERTICAL
        TextViewCompat.setTextAppearance(title, R.style.small_light)
        TextViewCompat.setTextAppearance(text, R.style.small_light)
        title.setTypeface(title.typeface, Typeface.BOLD)
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            .apply { setMargins(context.dpToPx(16), context.dpToPx(6), context.dpToPx(16), context.dpToPx(6)) }
    }

    fun setContent(option: ConsentOption) {
        title.setText(option.titleRes)
        text.setText(option.textRes)
    }
}
