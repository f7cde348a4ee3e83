package dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.handlers.ViewActionHandler

/**
 * The app's popup dialog: a title, a message and up to two buttons, shown over [activity] (or over its anchor view).
 * A button runs its action, then the popup closes.
 */
class AppDialog(val activity: Activity) {
    private var title: Int? = null
    var message: String? = null
    private var positiveText: Int? = null
    private var negativeText: Int? = null
    private var anchorView: View? = null

    /** Whether the popup is placed over its anchor view instead of the window. */
    var isAnchored = false
    var positiveBtnAction: (() -> Unit)? = null
    var negativeBtnAction: (() -> Unit)? = null

    /** The action of the button tapped last, run before the popup closes. */
    var popupClickAction: (() -> Unit)? = null

    /** The popup on screen, null before [show]. */
    var popup: PopupWindow? = null
        private set

    fun setTitle(title: Int) {
        this.title = title
    }

    fun setPositiveButton(text: Int) {
        positiveText = text
    }

    fun setNegativeButton(text: Int) {
        negativeText = text
    }

    fun setAnchorView(view: View) {
        anchorView = view
    }

    fun show() {
        // 16dp in pixels, e.g. density 2.0 gives 32px.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        // Focusable, so the popup takes input focus from the window below it.
        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Each show builds a new window and replaces the one kept here.
        popup = window
        title?.let { content.addView(TextView(activity).apply { setText(it) }) }
        message?.let { content.addView(TextView(activity).apply { text = it }) }
        // The action is read when the button is tapped, not here, so an action set after show
        // still runs.
        positiveText?.let { content.addView(button(it, window) { positiveBtnAction }) }
        negativeText?.let { content.addView(button(it, window) { negativeBtnAction }) }
        // An anchored dialog with no anchor view falls back to the window's decor view.
        val parent = if (isAnchored) anchorView ?: activity.window.decorView else activity.window.decorView
        window.showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    private fun button(text: Int, window: PopupWindow, action: () -> (() -> Unit)?) = Button(activity).apply {
        setText(text)
        setOnClickListener {
            // Recorded first, so the handler finds the tapped button's action.
            popupClickAction = action()
            ViewActionHandler(24, this@AppDialog, window).invoke(it)
        }
    }
}

/** The positive button's shared action: nothing beyond closing the popup. */
class PositiveButtonAction : () -> Unit {
    /**
     * Does nothing; closing is left to the button's handler.
     */
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = PositiveButtonAction()
    }
}
