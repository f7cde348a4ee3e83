package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A labelled on/off switch of the notification settings. [setListener] hears the user's flips
 * only; [setToggle] sets the state without calling it.
 */
class NotificationToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    /** Calls [listener] with the new state each time the user flips the switch. */
    fun setListener(listener: (Boolean) -> Unit) {
        // A click listener rather than a checked-change one, so setToggle never reaches it.
        // CompoundButton toggles before calling click listeners, so isChecked is already the new
        // state.
        setOnClickListener { listener(isChecked) }
    }

    fun setToggle(checked: Boolean) {
        // Never calls the setListener callback.
        isChecked = checked
    }

    fun setIsEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
