package extensions

import databinding.LoyaltyCardStatusDialogBinding

/** Helpers reading resources through a binding's views. */
object AppExtensionFunctions {
    /** The string [id] in the context of [binding]'s views. */
    fun getStringFromBindingSafeSuspend(binding: LoyaltyCardStatusDialogBinding, id: Int): String = binding.root.context.getString(id)
}
