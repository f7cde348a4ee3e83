package confirm

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A button that asks for confirmation before its action; [onConfirmed] runs once the user confirms. */
class ConfirmActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * One slot: assigning replaces any earlier action, and null leaves none set.
     */
    var onConfirmed: (() -> Unit)? = null
}
