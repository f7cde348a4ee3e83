package dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.View

/** A plain alert dialog built from resource ids; shown only while its anchor view (if set) is on screen. */
class DialogBuilder(private val activity: Activity) {
    private val builder = AlertDialog.Builder(activity)
    private var anchor: View? = null
    var isCancelable = true

    fun setTitle(title: Int) = apply { builder.setTitle(title) }
    fun setMessage(message: Int) = apply { builder.setMessage(message) }
    /**
     * positiveBtnAction is read at tap time, so it may be set after this call.
     */
    fun setPositiveButton(text: Int) = apply { builder.setPositiveButton(text) { _, _ -> positiveBtnAction?.invoke() } }
    fun setAnchorView(view: View) = apply { anchor = view }

    fun show(): AlertDialog? {
        // Returns null without showing when the activity is finishing or a set anchor is detached;
        // with no anchor it always shows.
        if (activity.isFinishing || anchor?.isAttachedToWindow == false) return null
        // Cancelable is applied here, so the last value set before show counts.
        return builder.setCancelable(isCancelable).show()
    }

    fun setView(view: View) = apply { builder.setView(view) }

    /** The dialog, not shown yet. */
    fun create(): AlertDialog = builder.setCancelable(isCancelable).create()

    /** Run when the positive button is tapped. */
    var positiveBtnAction: (() -> Unit)? = null

    /** Whether a tap outside or back closes the dialog; the same as [isCancelable]. */
    var cancelable: Boolean
        @JvmName("cancelable") get() = isCancelable
        @JvmName("cancelable") set(value) {
            isCancelable = value
        }

    fun title(title: Int) = setTitle(title)

    fun message(message: Int) = setMessage(message)

    fun positiveButton(text: Int) = apply { builder.setPositiveButton(text) { _, _ -> positiveBtnAction?.invoke() } }

    /**
     * A null listener still closes the dialog on tap, as AlertDialog does for any button.
     */
    fun negativeButton(text: Int) = apply { builder.setNegativeButton(text, null) }

    /** The message as text. */
    var message: CharSequence? = null
        set(value) {
            field = value
            // Replaces a message set by setMessage(Int); the last call wins.
            builder.setMessage(value)
        }

    fun setNegativeButton(text: Int) = negativeButton(text)

    /** Run when the dialog closes, whichever way. */
    var dismissListener: (() -> Any?)? = null
        set(value) {
            field = value
            // Replaces any earlier dismiss listener on the builder; setting null still installs
            // one that does nothing.
            builder.setOnDismissListener { value?.invoke() }
        }
}
