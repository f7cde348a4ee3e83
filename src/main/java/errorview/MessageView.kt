package errorview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The main screen's message line, hidden until shown. */
class MessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun show() {
        // Only ever makes the line visible. Hiding it again means setting visibility elsewhere.
        visibility = VISIBLE
    }
}
