package pickup

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.handlers.ViewActionHandler

/** An order's pickup code; a tap shows [message], what to do with it. */
class PickupCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun bind(code: String, message: String) {
        text = code
        // The listener is replaced on every bind, so a reused view shows the latest message.
        setOnClickListener { ViewActionHandler(4, this, message).invoke(it) }
    }
}
