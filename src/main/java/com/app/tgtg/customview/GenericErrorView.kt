package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import errors.DismissHandler

/**
 * A screen's error state: a message, and a retry button when the error shown offers a retry; retry
 * hides the view and runs it.
 */
class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val message = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.error_view_message)
    }
    private val retryButton = Button(context).apply { setText(R.string.error_view_retry) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(message)
        addView(retryButton)
    }

    fun showError(error: DismissHandler) {
        visibility = View.VISIBLE
        // The retry is read once here, so the button runs this error's retry even if the handler
        // changes later.
        val retry = error.onRetry
        // With no retry, the button is removed from the layout.
        retryButton.visibility = if (retry != null) View.VISIBLE else View.GONE
        // This replaces the previous listener, so only the latest error's retry runs.
        retryButton.setOnClickListener {
            // The view hides before the retry runs, so a retry that fails can show it again.
            visibility = View.GONE
            retry?.invoke()
        }
    }
}
