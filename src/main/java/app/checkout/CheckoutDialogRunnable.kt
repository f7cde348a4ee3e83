/*
 * Runs after a failed checkout step, sending the sheet back to the checkout route and telling the
 * user. Type 0 also clears the paying flag, resets the payment and shows a cancelable dialog
 * anchored to the fragment's view. Any other type shows a fixed error message through the
 * fragment.
 */
package app.checkout

import com.app.tgtg.R
import dialog.DialogBuilder

class CheckoutDialogRunnable(
    private val fragment: PaymentSheetFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The isAdded check comes before requireActivity and requireView, which throw when
                // the fragment is detached.
                if (fragment.isAdded) {
                    fragment.navController?.navigate("checkout")
                    // If the activity is finishing, no dialog is shown and the paying flag and
                    // payment state are left as they are.
                    if (!fragment.requireActivity().isFinishing) {
                        fragment.isPaying = false
                        fragment.viewModel().resetPayment()
                        val dialog = DialogBuilder(fragment.requireActivity())
                        dialog.setTitle(2132018308)
                        dialog.setMessage(2132018307)
                        dialog.setPositiveButton(android.R.string.ok)
                        dialog.isCancelable = true
                        dialog.setAnchorView(fragment.requireView())
                        dialog.show()
                    }
                }
            }

            else -> {
                if (fragment.isAdded) {
                    // Navigation happens before the message, so the message appears over the
                    // checkout route.
                    fragment.navController?.navigate("checkout")
                    fragment.showMessage(
                        R.string.error_payment_mollie,
                        R.string.contactTGTG
                    )
                }
            }
        }
    }
}
