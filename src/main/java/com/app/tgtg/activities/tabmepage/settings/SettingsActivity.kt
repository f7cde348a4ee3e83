/*
 * Builds the settings menu, where each row opens its own screen, the logout row runs an
 * ActionFunction, and the unlocked-stores row is hidden for business accounts. The view model
 * supplies the account type and version text. On every resume it also decides whether the payment
 * row shows its expired-payment mark. Taps on the version label are counted while each comes
 * within a second of the previous one. The window is drawn edge to edge, with the toolbar and
 * version label padded by the system bar insets.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.item.holder.ActionFunction
import app.obnedor.injection.ActivityInjector
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import databinding.ActivitySettingsBinding
import extensions.applyStatusBarColor
import extensions.touchFeedback
import app.settings.SettingsViewModel

class SettingsActivity : ActivityInjector(27) {

    val viewModel by viewModels<SettingsViewModel>()

    lateinit var binding: ActivitySettingsBinding
    /**
     * Time in milliseconds of the latest version-label tap, 0 until the first one; only the tap
     * handler sets it.
     */
    var resumeTimestamp = 0L
    /**
     * Length of the current run of version-label taps spaced under 1000 ms apart.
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

        binding.miUnlockedStores.isVisible = viewModel.isBusinessAccount().not()
        binding.tvVersion.text = viewModel.getAppVersion()

        with(binding) {
            includedToolbarLayout.backButton.setOnClickListener { finish() }

            miMyProfile.touchFeedback {
                startActivity(Intent(this@SettingsActivity, AccountDetailsActivity::class.java))
            }
            miPaymentCards.touchFeedback {
                startActivity(Intent(this@SettingsActivity, PaymentOptionsActivity::class.java))
            }
            miVouchers.touchFeedback {
                startActivity(Intent(this@SettingsActivity, VoucherActivity::class.java))
            }
            miNotificationSettings.touchFeedback {
                startActivity(Intent(this@SettingsActivity, NotificationSettingsActivity::class.java))
            }
            miUnlockedStores.touchFeedback {
                startActivity(Intent(this@SettingsActivity, HiddenStoresActivity::class.java))
            }
            miLogout.touchFeedback {
                ActionFunction(13, this@SettingsActivity).invoke()
            }

            // Counts quick successive taps on the version label
            tvVersion.setOnClickListener {
                val now = System.currentTimeMillis()
                // A tap within 1000 ms of the previous one extends the run, and any other tap
                // restarts it at 1. Taps at t, t+400 and t+1500 give 1, 2, then 1 again, since the
                // last gap is 1100.
                pendingCount = if (now - resumeTimestamp < 1000) pendingCount + 1 else 1
                resumeTimestamp = now
            }

            applyLightStatusBar(includedToolbarLayout.toolbar, tvVersion)
        }
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Read on each resume rather than once in onCreate, so the mark is refreshed after
        // returning from another screen.
        binding.miPaymentCards.setExpiredPaymentBreadcrumb(viewModel.appSettingsHelper.settings.hasExpiredPaymentMethods)
    }

    /**
     * Lets the screen draw under the system bars with dark status bar icons: [top] is padded by the
     * status bar's height and [bottom] by the navigation bar's.
     */
    private fun applyLightStatusBar(top: View, bottom: View) {
        // Hands inset handling to the app, so content extends under the bars and the padding added
        // below is what keeps it clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        // Base paddings are captured once, so every inset pass adds to the layout's own values.
        // Reading them inside the listener would stack insets each time it fires, for example 16 +
        // 24, then 40 + 24.
        val topPadding = top.paddingTop
        val bottomPadding = bottom.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            top.updatePadding(top = topPadding + bars.top)
            bottom.updatePadding(bottom = bottomPadding + bars.bottom)
            // Lets the decor view apply its default inset handling after the padding is set and
            // returns that result.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }
}
