package widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** A small popup with a title and a message, shown under the view it explains; a tap outside closes it. */
class InfoTooltip(
    private val inflater: LayoutInflater,
    private val title: String,
    private val message: String,
    private val offset: Int,
) {
    /** Shows the popup below [anchor], moved down by the offset given. */
    fun show(anchor: View) {
        val context = inflater.context
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply { text = message })
        }
        PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .showAsDropDown(anchor, 0, offset)
    }
}
