/*
 * Shows a screen where the user types an e-mail address, and links it to LoginStateViewModel in
 * both directions. Loading state from the view model shows the loading overlay and disables the
 * signup button. Error events from it toggle the error styling. Clicks pass the trimmed input
 * through validation and then to an access request. The back gesture and the back button both
 * finish with the same slide-out animation.
 */
package com.app.tgtg.activities.login.email

import config.AppConfigHolder
import common.putBoolean

import databinding.ActivityEmailAccessBinding

import observer.EventObserver

import app.database.PreferenceFiles as AppSettings

import app.loginstate.LoginStateViewModel

import Y9.setStatusBarColors as applyWindowStyle
import extensions.setDebouncedClickListener

import analytics.AnalyticsEvent

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.app.tgtg.R

import app.obnedor.injection.ActivityInjector

import kotlinx.coroutines.launch

/**
 * Screen where the user enters an e-mail address to continue with.
 */
class EmailAccessActivity : ActivityInjector(11) {
    private val viewModel: LoginStateViewModel by viewModels()
    /**
     * Assigned in onCreate and read with !! everywhere, so any listener that fires before that
     * assignment would throw.
     */
    private var binding: ActivityEmailAccessBinding? = null
    /**
     * Constructed enabled, so it catches every back press until onDestroy removes it.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.stay, R.anim.bottom_out)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailAccessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Register back press callback
        onBackPressedDispatcher.addCallback(backPressedCallback)

        AppConfigHolder.initialize(this)

        // Changing the checkbox clears the error state
        binding!!.checkBox.setOnCheckedChangeListener { _, _ ->
            setErrorState(false)
        }

        // Handle state updates
        viewModel.loginState.observe(this) { isLoading ->
            binding!!.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
            // Disabling the button while loading stops repeated access requests during one pending
            // call.
            binding!!.btnSignup.isEnabled = !isLoading
        }
        viewModel.events.observe(this, EventObserver { showError ->
            setErrorState(showError)
        })

        // Reset a partner login that was left unfinished
        if (AppSettings.appsettings.getBoolean("partnerLoginOngoing", false)) {
            // The flag is reset only when it is set, so a normal visit does no write.
            AppSettings.appsettings.putBoolean("partnerLoginOngoing", false)
        }
        
        window.applyWindowStyle(this, R.color.white, true)
        
        // Runs in lifecycleScope, so the polling is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.pollLoginState(this@EmailAccessActivity)
        }
        
        // UI Listeners
        binding!!.btnSignup.setDebouncedClickListener {
            val email = binding!!.emailInput.text.toString().trim()
            if (viewModel.validateInput(email = email)) {
                viewModel.requestEmailAccess(email = email)
            }
        }
        
        binding!!.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) setErrorState(false)
        }
        
        binding!!.btnBack.setDebouncedClickListener {
            finish()
            overridePendingTransition(R.anim.stay, R.anim.bottom_out)
        }

        viewModel.trackScreen(AnalyticsEvent.SCREEN_LANDING_EMAIL)
    }

    /**
     * True shows the error layout and the red input background; false hides the layout and
     * restores the gray background.
     */
    private fun setErrorState(enable: Boolean) {
        if (enable) {
            binding!!.errorLayout.visibility = View.VISIBLE
            binding!!.emailInput.background =
                ContextCompat.getDrawable(this, R.drawable.light_red_multi_color_btnstyle)
        } else {
            binding!!.errorLayout.visibility = View.GONE
            binding!!.emailInput.background =
                ContextCompat.getDrawable(this, R.drawable.online_grayri_btnstyle)
        }
    }
    
    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }
}
