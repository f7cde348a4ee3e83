// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.ui.core.internal.ui

/** A component whose form is sent with its own pay button. */
interface ButtonDelegate {
    /** Sends the form: the pay button was pressed. */
    fun onSubmit()
}
