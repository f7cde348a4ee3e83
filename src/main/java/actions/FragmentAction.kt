package actions

import dialog.ItemActionFragment

/** A fragment's deferred action; [kind] 22 confirms the item action of an [ItemActionFragment] with [value]. */
class FragmentAction(val kind: Int, val fragment: Any, val value: Any?) : () -> Unit {
    override fun invoke() {
        // Every kind confirms here. The value must be a String, and a null onConfirmed does
        // nothing.
        when (kind) {
            else -> (fragment as ItemActionFragment).onConfirmed?.invoke(value as String)
        }
    }
}
