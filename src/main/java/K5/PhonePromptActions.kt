package K5

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.items.AnimationListener
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import databinding.PhonePromptBinding

/** The phone prompt's observers: [kind] 0 turns continue on or off, 1 goes on once the number was saved. */
class PhoneObserver(private val fragment: PhonePromptFragment, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            // Without a binding the change is dropped.
            0 -> fragment.binding?.primaryButton?.isEnabled = value
            // Continues only on true. It passes false, where skipping passes true.
            1 -> if (value) fragment.viewModel.onContinue(false)
        }
    }
}

/** The phone prompt's buttons: [kind] 0 saves the number entered, 1 skips the step. */
class FragmentClickListener(private val fragment: PhonePromptFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Sends both fields as typed. Nothing is sent when the view is gone.
            0 -> fragment.binding?.let { fragment.phoneViewModel.submitPhone(it.countryCodeInput.text.toString(), it.phoneNumberInput.text.toString()) }
            1 -> fragment.viewModel.onContinue(true)
        }
    }
}

/** The keyboard's action key in the phone prompt: [kind] 0 (number) continues when it may, 1 (country code) moves to the number. */
class EditorActionHandler(private val binding: PhonePromptBinding, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            // The keyboard submits only when continue is enabled, so it cannot bypass the button's
            // check.
            0 -> if (binding.primaryButton.isEnabled) binding.primaryButton.performClick()
            1 -> binding.phoneNumberInput.requestFocus()
        }
        // Always consumed, so the keyboard's default action never runs.
        return true
    }
}

/**
 * After the phone prompt's hero faded in ([kind] 0): the check grows to full size and the rest fades
 * in, and the inputs take focus from then on.
 */
class AnimationEndListener(
    private val binding: PhonePromptBinding,
    private val listener: AnimationListener,
    private val fragment: PhonePromptFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Cleared first, so this end handler runs once.
        listener.onEnd = null
        // A view recreated during the animation has a new binding. The old one is left alone.
        if (fragment.binding !== binding) return
        binding.checkView.animate().scaleX(1f).alpha(1f).setDuration(FADE_MS).start()
        listOf(binding.primaryButton, binding.secondaryButton, binding.footerText).forEach { it.animate().alpha(1f).setDuration(FADE_MS).start() }
        // The inputs take focus by touch only from here on.
        binding.countryCodeInput.isFocusableInTouchMode = true
        binding.phoneNumberInput.isFocusableInTouchMode = true
    }

    private companion object {
        const val FADE_MS = 300L
    }
}
