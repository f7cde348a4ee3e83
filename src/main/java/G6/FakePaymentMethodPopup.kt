package G6

import androidx.fragment.app.DialogFragment

/** The test-payment popup: its button tells the parent fragment, when that listens, that it was tapped. */
class FakePaymentMethodPopup : DialogFragment() {
    /** A parent fragment that takes the popup's tap. */
    interface ApeListener {
        /**
         * Called when the popup's button is tapped.
         */
        fun onApeClicked()
    }
}
