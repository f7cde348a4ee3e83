package L4

import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment

/** Told the text of an input changed; [kind] 9: the phone prompt's number, which decides whether it may continue. */
class TextChangeCallback(private val kind: Int, private val target: Any) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        when (kind) {
            // Only the number's text arrives, so the country code is read from the view; without a
            // binding it is empty.
            9 -> (target as PhonePromptFragment).let { fragment ->
                val countryCode = fragment.binding?.countryCodeInput?.text?.toString().orEmpty()
                fragment.phoneViewModel.onPhoneChanged(countryCode, text?.toString().orEmpty())
            }
        }
    }
}
