package com.app.tgtg.activities.main.fragments.browse.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/**
 * The browse tab's search bar: a search box with a cancel button, a location button and a filter
 * button, each reporting to the listener set for it.
 */
class SearchAndFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Single line, with the keyboard's search action, so the editor action listener in init
     * receives IME_ACTION_SEARCH.
     */
    val searchBox = EditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        inputType = EditorInfo.TYPE_CLASS_TEXT
    }

    private val cancelButton = textButton(R.string.h8_search_cancel)

    private val locationButton = textButton(R.string.h8_search_location)

    /** The filter button; activated while a filter is on. */
    val filterBox = textButton(R.string.h8_search_filter)

    private var onSearch: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1: the search box takes whatever width the three buttons leave.
        addView(searchBox, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cancelButton)
        addView(locationButton)
        addView(filterBox)
        searchBox.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) onSearch?.invoke()
            // The listener returns true only for the search action, so other editor actions keep
            // their default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        cancelButton.setOnClickListener {
            // The box is cleared before onCancel runs, so that listener always sees it empty.
            searchBox.text.clear()
            onCancel?.invoke()
        }
    }

    private fun textButton(textId: Int) = TextView(context).apply {
        setText(textId)
        // These padding values are raw pixels, not dp.
        setPadding(24, 16, 24, 16)
    }

    fun setFilterActivated(activated: Boolean) {
        filterBox.isActivated = activated
    }

    /** Shows the search box's hint, or hides it. */
    fun showSearchBoxHint(show: Boolean) {
        searchBox.hint = if (show) context.getString(R.string.h8_search_hint) else null
    }

    /** Called when a search is started from the keyboard. */
    fun setOnSearchListener(listener: () -> Unit) {
        onSearch = listener
    }

    fun setOnFilterListener(listener: () -> Unit) {
        // Each call replaces the click listener set before it.
        filterBox.setOnClickListener { listener() }
    }

    fun setOnLocationBtnListener(listener: (View) -> Unit) {
        locationButton.setOnClickListener { listener(it) }
    }

    /** Called after the cancel button has cleared the search box. */
    fun setOnCancelListener(listener: () -> Unit) {
        onCancel = listener
    }
}
