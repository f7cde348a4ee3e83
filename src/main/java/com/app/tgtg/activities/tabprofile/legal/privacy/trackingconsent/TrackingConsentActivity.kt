/*
 * Lets the user switch personalized ads and anonymous tracking consent on or off, and save or
 * clear that consent through the view model. Each switch row copies its switch's checked state
 * into viewModel.consentResult and then calls refreshState. Each info row opens
 * TrackingConsentDetailActivity with a ConsentDetail. The back button and the system back press
 * both go through finishWithResult.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import A6.ConsentDetail
import databinding.TrackingConsentBinding
import T8.linkedStringRes
import T8.setHtmlText
import Y9.setStatusBarColors
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.app.tgtg.R
import f6.BackPressedCallback
import app.activities.BaseActivity
import app.analytics.AnalyticsLogger
import app.database.AppServices
import javax.inject.Inject
import app.consent.ConsentViewModel as TrackingConsentViewModel
import app.ui.util.ComposeUiUtils

class TrackingConsentActivity : BaseActivity(12) {

    val viewModel: TrackingConsentViewModel by viewModels()
    lateinit var binding: TrackingConsentBinding
    /**
     * Built when the activity is constructed, registered in onCreate and removed in onDestroy, so
     * system back presses reach finishWithResult only while the activity exists.
     */
    val backPressedCallback =
        BackPressedCallback {
            finishWithResult()
        }

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    lateinit var appServices: AppServices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated and set as content before any of the binding properties
        // or listeners below are used.
        binding = TrackingConsentBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets the data-bound layout observe the view model with this
        // activity's lifecycle.
        binding.lifecycleOwner = this
        window.setStatusBarColors(this, R.color.primary_coral_default, true)

        // The privacy link points to the URL from the remote config when it is non-null, otherwise
        // to the bundled privacy_policy_url string.
        binding.tvReadFull.setHtmlText(
            linkedStringRes(
                R.string.zendesk_settings_privacy_wrap_text,
                R.string.zendesk_settings_privacy_wrap_link,
                this,
                viewModel.configRepository.getConfig().privacyUrl
                    ?: getString(R.string.privacy_policy_url),
            ),
        )
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.personalizedAdsInfo.setOnClickListener {
            openDetail(viewModel.getPersonalizedAdsDetail())
        }

        binding.personalizedAdsSwitchRow.setOnClickListener {
            // The row listener reads the switch's isChecked value and stores it as-is, so
            // consentResult follows whatever state the switch shows.
            viewModel.consentResult.adsPersonalization =
                binding.switchState.isChecked

            refreshState()
        }

        binding.anonymousTrackingInfo.setOnClickListener {
            openDetail(viewModel.getAnonymousTrackingDetail())
        }

        binding.anonymousTrackingSwitchRow.setOnClickListener {
            viewModel.consentResult.pseudonymousTracking =
                binding.switchState2.isChecked

            refreshState()
        }

        binding.btnBack.setOnClickListener {
            finishWithResult()
        }

        binding.btnSave.setOnClickListener {
            viewModel.saveConsent()
        }

        binding.btnClear.setOnClickListener {
            viewModel.clearConsent()
        }

        // Runs once after all listeners are set, so the screen reflects consentResult before any
        // user input.
        refreshState()

        // If consent already differs when the screen opens, checkConsentChange is called right
        // away.
        if (viewModel.hasConsentChanged()) {
            viewModel.checkConsentChange()
        }
    }

    fun openDetail(consentDetail: ConsentDetail) {
        val intent =
            Intent(this, TrackingConsentDetailActivity::class.java).apply {
                // The "Details" key has to match the key that TrackingConsentDetailActivity checks
                // and reads.
                putExtra("Details", consentDetail)
            }
        startActivity(intent, ComposeUiUtils.makeCustomTransitionBundle(this, R.anim.slide_left, R.anim.slide_right))
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    fun finishWithResult() {
        if (viewModel.hasConsentChanged()) {
            // RESULT_OK is set only when hasConsentChanged is true, so the caller gets a success
            // result only for a changed consent.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
