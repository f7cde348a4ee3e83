package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * One weekday of the daily reminder (the layout's android:tag names it, e.g. MONDAY): shows the
 * day's short name and flips between selected and not on a tap.
 */
class DailyReminderSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Read lazily so the tag is set by inflation first. The tag must spell a DayOfWeek constant
     * exactly, e.g. "MONDAY". A missing tag becomes "null", and valueOf then throws
     * IllegalArgumentException.
     */
    private val day: DayOfWeek by lazy { DayOfWeek.valueOf(tag.toString()) }

    /** Whether the reminder is sent on this day. */
    var isActive = false
        /**
         * Changed only through updateSelection.
         */
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The device locale's short name, e.g. "Mon" in English.
        text = day.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }

    /** Shows [selected] (none counts as not selected) and calls [onToggle] with each tap's new state. */
    fun setup(selected: Boolean?, onToggle: (Boolean) -> Unit) {
        // A null state shows as not selected.
        updateSelection(selected ?: false)
        setOnClickListener {
            // Flips first, so onToggle gets the new state.
            updateSelection(!isActive)
            onToggle(isActive)
        }
    }

    /**
     * Does not call onToggle, so a state set from code is not reported as a tap. isSelected drives
     * any selected-state drawables; the background is set here directly.
     */
    fun updateSelection(selected: Boolean) {
        isActive = selected
        isSelected = selected
        setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.h2_day_selected) else Color.TRANSPARENT)
    }

    fun setIsEnabled(enabled: Boolean) {
        isEnabled = enabled
        // A disabled day shows at 40% opacity.
        alpha = if (enabled) 1f else 0.4f
    }

    /** The day's full name in the user's language, for the summary line. */
    fun getDayName(): String = day.getDisplayName(TextStyle.FULL, Locale.getDefault())

    /** The day's name as tracking reports it. */
    fun getTrackingName(): String = day.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
}
