package com.app.tgtg.activities.tabmepage.settings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.app.tgtg.R

/**
 * A row of the settings screens: its title (the layout's android:text), the current value under
 * it, and a dot that flags the row for the user's attention.
 */
class SettingsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val value = TextView(context)
    private val breadcrumb = View(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        val padding = dp(16)
        setPadding(padding, padding, padding, padding)
        // The title comes from the layout's android:text. The TypedArray is recycled as soon as it
        // has been read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            title.text = getText(0)
            recycle()
        }
        title.setTextColor(ContextCompat.getColor(context, R.color.h2_text))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        value.setTextColor(ContextCompat.getColor(context, R.color.h2_text))
        // The value line stays hidden until setValue gives it text.
        value.isVisible = false
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(title)
            addView(value)
        }
        // Width 0 with weight 1 makes the texts take all the remaining width, keeping the dot at
        // the end.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        breadcrumb.setBackgroundColor(ContextCompat.getColor(context, R.color.h2_breadcrumb))
        breadcrumb.isVisible = false
        addView(breadcrumb, LayoutParams(dp(8), dp(8)))
    }

    /** Shows [text] under the title; no text hides the line. */
    fun setValue(text: CharSequence?) {
        value.text = text
        // Both null and "" hide the line.
        value.isVisible = !text.isNullOrEmpty()
    }

    /** Flags the payment cards row while a saved payment method has expired. */
    fun setExpiredPaymentBreadcrumb(show: Boolean) {
        // Both flag setters drive the same dot, so whichever is called last decides.
        breadcrumb.isVisible = show
    }

    /** Flags the email row while the email needs verifying or a change of it is pending. */
    fun setEmailBreadcrumb(show: Boolean) {
        breadcrumb.isVisible = show
    }

    /**
     * Values are truncated to whole pixels. For example, dp(8) at density 1.5 gives 12, and dp(16)
     * at density 2.0 gives 32.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
