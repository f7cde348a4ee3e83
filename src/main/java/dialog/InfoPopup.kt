package dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** A small popup with a [title] and a [message], shown under its anchor view ([yOffset] pixels lower); a tap outside closes it. */
class InfoPopup(
    private val inflater: LayoutInflater,
    private val title: String,
    private val message: String,
    private val yOffset: Int,
) {
    fun show(anchor: View) {
        val context = inflater.context
        // 16dp in pixels, e.g. density 3.0 gives 48px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply { text = message })
        }
        // A new popup on each call, sized to its text and focusable. yOffset moves it down from
        // the anchor's bottom edge.
        PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
            .showAsDropDown(anchor, 0, yOffset)
    }
}
