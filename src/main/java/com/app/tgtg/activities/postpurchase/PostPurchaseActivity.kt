package com.app.tgtg.activities.postpurchase

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.obnedor.injection.ActivityInjector
import app.support.SupportViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import f4.ExplanationHost
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import postpurchase.PostPurchaseState

/**
 * The post-purchase screen; injected by its base. It shows the steps its view model works out one
 * after another (a donation's thanks, the notification explanation, the phone explanation and
 * prompt), each going on when done, and closes with RESULT_OK after the last.
 */
class PostPurchaseActivity : ActivityInjector(22), ExplanationHost {

    val viewModel: SupportViewModel by viewModels()

    /**
     * Reset to false whenever a new step is put on screen, and set by the first answer to that
     * step, so each step takes exactly one answer.
     */
    private val answered = MutableStateFlow(false)

    override val explanationAnswered: StateFlow<Boolean> get() = answered

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_purchase)
        // Both inputs are read once here. Turning notifications on later while this screen is open
        // does not reach the view model.
        viewModel.start(intent.getBooleanExtra(EXTRA_DONATION, false), notificationsEnabled())
        lifecycleScope.launch {
            // Both collectors run only while the screen is at least started. They begin again
            // whenever it comes back to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.continueEvents.collect { skipped -> viewModel.next(skipped) } }
                // Null states are dropped, so nothing is shown before the view model has a step.
                viewModel.state.filterNotNull().collect { app.obnedor.dispatch.LambdaDispatcher(11, this@PostPurchaseActivity, it).invoke() }
            }
        }
    }

    override fun onExplanationAnswered(accepted: Boolean) {
        // A second answer to the same step, such as a double tap, is ignored, so one step can't
        // advance the flow twice.
        if (answered.value) return
        answered.value = true
        // An accepted explanation continues as not skipped; a declined one continues as skipped.
        viewModel.onContinue(!accepted)
    }

    /** Whether the app may notify: from Android 13 its runtime permission, before that the system setting. */
    private fun notificationsEnabled(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The POST_NOTIFICATIONS runtime permission exists only from API 33.
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }

    companion object {
        /** Boolean extra: the purchase was a donation, so the flow opens on its thanks. */
        const val EXTRA_DONATION = "isDonation"

        /** Shows [state]'s screen unless it is already shown; DONE closes the flow with RESULT_OK. */
        fun handleState(activity: PostPurchaseActivity, state: PostPurchaseState) {
            // The when covers every state. DONE returns early and puts no fragment in.
            val fragment: Fragment = when (state) {
                PostPurchaseState.DONATION_SUCCESS -> DonationSuccessFragment()
                PostPurchaseState.NOTIFICATIONS -> NotificationExplanationFragment()
                PostPurchaseState.PHONE_EXPLANATION -> PhoneExplanationFragment()
                PostPurchaseState.PHONE -> PhonePromptFragment()
                PostPurchaseState.DONE -> {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                    return
                }
            }
            val manager = activity.supportFragmentManager
            // A state that is already shown under its tag (for example, when it is collected again
            // after a restart) is neither replaced nor does it reset the answer flag.
            if (manager.findFragmentByTag(state.name) != null) return
            // The flag is cleared before the new step is committed, so that step's answer is
            // counted.
            activity.answered.value = false
            manager.beginTransaction().replace(R.id.postPurchaseContainer, fragment, state.name).commit()
        }
    }
}
