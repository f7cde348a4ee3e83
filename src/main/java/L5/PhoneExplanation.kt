package L5

import databinding.ExplanationBinding
import f4.ExplanationHost

/** Once the phone explanation was answered its buttons are off, so a second tap skips no step. */
suspend fun ExplanationHost.observePhoneExplanation(binding: ExplanationBinding) {
    // Every emission sets both buttons, and true disables them.
    explanationAnswered.collect { answered ->
        binding.primaryButton.isEnabled = !answered
        binding.secondaryButton.isEnabled = !answered
    }
}
