/*
 * Shows the CO2e-saved impact screen. onCreate fills the toolbar, the header and four stat rows
 * from stored values and preferences, then asks the OrderStatusViewModel for fresh impact data.
 * Values from the uiState stream go to showError, which swaps the scroll view for the error view.
 * Results and events only dismiss the loading controller. The system back, btnLeft and btnRight
 * all end in finish, and onDestroy dismisses any open dialog and removes the back callback.
 */
package com.app.tgtg.activities.tabprofile.impact.co2esaved

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.orderstatus.OrderStatusViewModel
import app.activities.BaseActivity
import app.database.AppServices
import databinding.ActivityCo2eSavedBinding
import errors.DismissHandler
import flows.collectWithLifecycle
import loading.LoadingController
import app.database.PaymentPrefs
import settings.PreferenceHelper
import windowutils.setStatusBarColor

class Co2eSavedActivity : BaseActivity(7) {

    lateinit var appServices: AppServices

    lateinit var binding: ActivityCo2eSavedBinding

    val viewModel: OrderStatusViewModel by viewModels()

    val loadingController: LoadingController by lazy {
        LoadingController(this)
    }

    /**
     * The callback is enabled from the start, so system back is handled here and just finishes the
     * activity; btnLeft reuses it so both paths behave the same.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCo2eSavedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(window, this@Co2eSavedActivity, 2131099684, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        collectWithLifecycle(viewModel.uiState, this@Co2eSavedActivity) { showError(it) }
        // A result or event only closes the loading dialog and does not redraw the screen; the
        // header amount comes from PaymentPrefs, which onCreate reads only once.
        viewModel.result.observe(this@Co2eSavedActivity) { loadingController.dismiss() }
        collectWithLifecycle(viewModel.events, this@Co2eSavedActivity) { loadingController.dismiss() }

        binding.toolbar.run {
            btnLeft.setOnClickListener { backPressedCallback.handleOnBackPressed() }
            btnRight.setOnClickListener { finish() }
        }

        binding.run {
            toolbar.run {
                txtCenterTitle.text = getString(2132017530)
                txtCenterTitle.contentDescription = getString(2132019289)
                btnRight.setImageResource(2131231667)
                btnRight.contentDescription = getString(2132019287)
            }

            header.run {
                title.text = getString(2132017531)
                iconImage.setImageResource(2131231076)
                // Both branches read co2eSaved from PaymentPrefs. In the converted branch toInt
                // truncates, so 10 becomes 10 * 2.2046 = 22.046 and is shown as 22; the other
                // branch passes the stored value to its format string unchanged.
                priceHeading.text = if (PreferenceHelper.preference.value) {
                    // Kilograms shown in pounds
                    String.format(getString(2132017527), (PaymentPrefs.preference.co2eSaved * 2.2046).toInt())
                } else {
                    String.format(getString(2132017526), PaymentPrefs.preference.co2eSaved)
                }
            }

            firstStat.run {
                // Lowercasing makes the match ignore case, so "US" selects the first title; a null
                // or any other code falls through to the default string.
                val countryIso = viewModel.userLocalStorage.getPersonalData().countryIso?.lowercase()
                title.text =
                    if (countryIso == "us") {
                        getString(2132017518)
                    } else if (countryIso == "ca") {
                        getString(2132017516)
                    } else {
                        getString(2132017517)
                    }
                icon.setImageResource(2131231081)
            }

            fourthStat.run {
                title.text = getString(2132017528)
                icon.setImageResource(2131231132)
            }

            secondStat.run {
                title.text = getString(2132017523)
                icon.setImageResource(2131231088)
            }

            thirdStat.run {
                // This checks the same flag as the header, so the third stat's text and its
                // accessibility description switch along with the header's unit.
                if (PreferenceHelper.preference.value) {
                    title.text = getString(2132017525)
                    title.contentDescription = getString(2132019286)
                } else {
                    title.text = getString(2132017524)
                    title.contentDescription = getString(2132019285)
                }

                icon.setImageResource(2131231131)
            }
        }

        // The request is made last, after the observers are registered and all static text and
        // icons are set.
        viewModel.getImpactFromServer(true)
        viewModel.analyticsLogger.logScreenEvent(AnalyticsEvent.SCREEN_CO2_SAVED)
        onViewsReady()
    }

    /**
     * loadingController is lazy, so reading isDialogShowing here creates it if nothing used it
     * before; removing the callback undoes the addCallback made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingController.isDialogShowing) {
            loadingController.dismiss()
        }
        backPressedCallback.remove()
    }

    /**
     * Any loading dialog is dismissed first. The content and the right toolbar button are then
     * hidden so the error view takes the content's place, and btnLeft stays visible as the way
     * back.
     */
    fun showError(error: DismissHandler) {
        loadingController.dismiss()
        binding.run {
            scrollView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            toolbar.btnRight.visibility = View.GONE
            errorView.showError(error)
        }
    }
}
