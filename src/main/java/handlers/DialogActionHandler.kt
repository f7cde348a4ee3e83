package handlers

import confirm.ConfirmActionView

/** A dialog button's action: [kind] 2 confirms the [target] ConfirmActionView's action. */
class DialogActionHandler(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // For kind 2 the target must be a ConfirmActionView, or the cast throws. A null
            // onConfirmed makes the click do nothing, and so do other kinds.
            2 -> (target as ConfirmActionView).onConfirmed?.invoke()
        }
    }
}
