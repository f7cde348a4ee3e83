package listeners

import android.app.Dialog
import android.view.View

/** A dialog button's click: [kind] 4 closes [dialog]. */
class DialogClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every kind, 4 included, dismisses the dialog.
        when (kind) {
            else -> dialog.dismiss()
        }
    }
}
