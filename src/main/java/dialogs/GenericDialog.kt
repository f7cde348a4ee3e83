package dialogs

import android.app.AlertDialog
import android.content.Context

/**
 * An alert with a message and up to two buttons built from resource ids; each button runs its
 * action, and the dismiss listener runs however the dialog closes.
 */
class GenericDialog(private val context: Context) {
    var title: CharSequence? = null
    /**
     * For the message and both button texts, 0 means unset. 0 is never a valid resource id, so
     * that part is left out of the alert.
     */
    private var message = 0
    private var positiveText = 0
    private var negativeText = 0
    private var positiveAction: () -> Unit = {}
    private var negativeAction: () -> Unit = {}
    private var dismissListener: () -> Unit = {}

    fun setMessage(message: Int) {
        this.message = message
    }

    fun setPositiveButton(text: Int) {
        positiveText = text
    }

    fun setPositiveBtnAction(action: () -> Unit) {
        positiveAction = action
    }

    fun setNegativeButton(text: Int) {
        negativeText = text
    }

    fun setNegativeBtnAction(action: () -> Unit) {
        negativeAction = action
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * The settings are read only now. Setters called after show() do not change the dialog already
     * shown.
     */
    fun show() {
        val builder = AlertDialog.Builder(context).setTitle(title)
        if (message != 0) builder.setMessage(message)
        if (positiveText != 0) builder.setPositiveButton(positiveText) { _, _ -> positiveAction() }
        if (negativeText != 0) builder.setNegativeButton(negativeText) { _, _ -> negativeAction() }
        // This also runs after either button, because a button click dismisses the alert.
        builder.setOnDismissListener { dismissListener() }
        builder.show()
    }
}
