package com.app.tgtg.activities.tabmepage.settings

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.obnedor.R
import base.BaseActivity
import databinding.ActivitySettingsBinding
import extensions.applyStatusBarColor
import extensions.touchFeedback
import settings.SettingsViewModel

class SettingsActivity : BaseActivity(27) {

    val viewModel by viewModels<SettingsViewModel>()

    lateinit var binding: ActivitySettingsBinding
    /**
     * Holds the time of the last version tap, in milliseconds.
     */
    var resumeTimestamp = 0L
    /**
     * Length of the current run of quick version taps.
     */
    var pendingCount = 0

    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        window.applyStatusBarColor(this, 2131100518, true)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.includedToolbarLayout.toolbarText.setText(R.string.settings)

        // The unlocked stores entry is hidden for business accounts.
        binding.miUnlockedStores.isVisible = viewModel.isBusinessAccount().not()
        binding.tvVersion.text = viewModel.getAppVersion()

        with(binding) {
            includedToolbarLayout.backButton.setOnClickListener { finish() }

            miMyProfile.touchFeedback {
                MeAccountActivity.start(this@SettingsActivity)
            }
            miPaymentCards.touchFeedback {
                PaymentCardsActivity.start(this@SettingsActivity)
            }
            miVouchers.touchFeedback {
                PromoCodeListActivity.start(this@SettingsActivity)
            }
            miNotificationSettings.touchFeedback {
                NotificationSettingsActivity.start(this@SettingsActivity)
            }
            miUnlockedStores.touchFeedback {
                UnlockedSettingsActivity.start(this@SettingsActivity)
            }
            miLogout.touchFeedback {
                viewModel.logout()
            }

            // Counts quick successive taps on the version label
            tvVersion.setOnClickListener {
                val now = System.currentTimeMillis()
                // A tap within 1000 ms of the last one extends the run, and a slower tap restarts
                // it at 1. For example, taps at 0, 600 and 1500 ms give 1, 2 and 3, then a tap at
                // 2600 ms gives 1.
                pendingCount = if (now - resumeTimestamp < 1000) pendingCount + 1 else 1
                resumeTimestamp = now
            }

            applyLightStatusBar(includedToolbarLayout.toolbar, tvVersion)
        }
    }

    override fun onDestroy() {
        // Here the callback is removed before the superclass teardown runs.
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the expired payment hint shows the current setting each time
        // the screen comes back to the front.
        binding.miPaymentCards.setExpiredPaymentBreadcrumb(viewModel.appSettingsHelper.settings.hasExpiredPaymentMethods)
    }
}
