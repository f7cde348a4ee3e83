/*
 * Stacks an input above an error line that stays hidden until showError fills it; clearError hides
 * the line again but keeps its old text.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A text input with an error line under it. */
class InputFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val input = EditText(context)
    val errorText = TextView(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        // The input spans the full width; the error line keeps the default size.
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorText)
    }

    fun showError(message: String) {
        errorText.text = message
        errorText.visibility = VISIBLE
    }

    fun clearError() {
        errorText.visibility = GONE
    }
}
