package f6

import androidx.activity.OnBackPressedCallback

/** An enabled back-press callback that runs [onBack]. */
class BackPressedCallback(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()
}
