/*
 * Hosts the special offers Compose screen and asks its view model to load offers on every resume,
 * but only when a network is available, otherwise showing a short toast instead. Both public
 * properties hand back the same view model instance, one directly and one wrapped in an already
 * initialized Lazy.
 */
package com.app.tgtg.activities.tabmepage.settings.specialoffers

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.app.tgtg.R
import base.BaseActivity
import navigation.BackPressedCallback
import offers.SpecialOffersScreen
import app.rewards.RewardsViewModel as SpecialOffersViewModel
import util.Utils.isNetworkAvailable
import ui.setupStatusBar

class SpecialOffersActivity : BaseActivity() {

    private val viewModel: SpecialOffersViewModel by viewModels()

    private val onBackPressedCallback = BackPressedCallback(6, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupStatusBar(window, this, 2131100518, true)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        initWindow()

        setContent {
            SpecialOffersScreen(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Connectivity is checked first, so no load is started while offline.
        if (isNetworkAvailable(this)) {
            viewModel.loadSpecialOffers()
        } else {
            Toast.makeText(this, getString(R.string.no_connection_user_readable_error_message), Toast.LENGTH_SHORT).show()
        }
    }

    /** Loads the offers again after a failed load. */
    val retryHandler: SpecialOffersViewModel
        get() = viewModel

    /** The screen's view model as a lazy value (the compiled screen reads it so). */
    val viewModelLazy: Lazy<SpecialOffersViewModel>
        get() = lazyOf(viewModel)
}
