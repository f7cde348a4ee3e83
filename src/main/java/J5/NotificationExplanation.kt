package J5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.address.AddressViewModel
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import f4.ExplanationHost
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * While [fragment]'s view is started: the answer to the permission request answers the explanation
 * (granted is accepted), and once answered its buttons are off, so a second tap skips no step.
 */
suspend fun ExplanationHost.observeNotifications(viewModel: AddressViewModel, fragment: NotificationExplanationFragment) {
    // Both collectors stop when the view drops below STARTED and restart on return.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        coroutineScope {
            // Every permission answer answers the explanation, whether or not it was granted.
            launch { viewModel.permissionAnswers.collect { granted -> onExplanationAnswered(granted) } }
            launch {
                // binding is null once the view is gone, and then the buttons are left as they
                // are.
                explanationAnswered.collect { answered ->
                    fragment.binding?.run {
                        primaryButton.isEnabled = !answered
                        secondaryButton.isEnabled = !answered
                    }
                }
            }
        }
    }
}
