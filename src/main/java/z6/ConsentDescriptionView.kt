package z6

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R
import Y9.dpToPx

/** The description paragraph of a consent detail section. */
class ConsentDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        TextViewCompat.setTextAppearance(this, R.style.small_light)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { setMargins(context.dpToPx(16), context.dpToPx(4), context.dpToPx(16), context.dpToPx(4)) }
    }

    fun setContent(@StringRes content: Int) = setText(content)
}
