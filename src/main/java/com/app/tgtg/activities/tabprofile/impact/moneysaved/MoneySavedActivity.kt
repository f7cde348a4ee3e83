/*
 * Shows the money-saved impact screen: a header with the stored moneySaved amount and a reversed
 * horizontal carousel fed by MoneySavedAdapter. onCreate registers observers on the
 * ShareViewModel, sets up the RecyclerView and then requests money-saved data from the server. A
 * result triggers a full adapter refresh, while uiState values and events only dismiss the loading
 * controller. The activity is the MagicBagListener for both the adapter and the scroll listener,
 * and item positions decide the magic-bag caption.
 */
package com.app.tgtg.activities.tabprofile.impact.moneysaved

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.activities.BaseActivity
import app.database.AppServices
import app.share.ShareViewModel
import databinding.ActivityMoneySavedBinding
import flows.collectWithLifecycle
import formatting.formatMoney
import loading.LoadingController
import moneyimpact.MagicBagListener
import moneyimpact.MagicBagScrollListener
import moneyimpact.MoneySavedAdapter
import app.database.PaymentPrefs
import windowutils.setStatusBarColor

class MoneySavedActivity : BaseActivity(8), MagicBagListener {
    lateinit var appServices: AppServices

    lateinit var binding: ActivityMoneySavedBinding

    val viewModel: ShareViewModel by viewModels()

    lateinit var adapter: MoneySavedAdapter
    lateinit var layoutManager: LinearLayoutManager
    val loadingController: LoadingController by lazy {
        LoadingController(this)
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoneySavedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(window, this@MoneySavedActivity, 2131099684, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        collectWithLifecycle(viewModel.uiState, this@MoneySavedActivity) { loadingController.dismiss() }
        // LiveData delivers only once the activity is started, which happens after onCreate has
        // assigned adapter below, so the lateinit is set when this runs.
        viewModel.result.observe(this@MoneySavedActivity) { adapter.notifyDataSetChanged() }
        collectWithLifecycle(viewModel.events, this@MoneySavedActivity) { loadingController.dismiss() }

        binding.toolbar.btnBack.setOnClickListener {
            backPressedCallback.handleOnBackPressed()
        }

        binding.actionButton.setOnClickListener {
            finish()
        }

        // The listener receives this activity as its MagicBagListener, and that is how
        // updateMagicBagText gets positions.
        binding.recyclerView.addOnScrollListener(MagicBagScrollListener(this@MoneySavedActivity))
        binding.toolbar.title.text = getString(2132018427)
        binding.header.title.text = getString(2132018428)
        binding.header.iconImage.setImageResource(2131231077)
        binding.header.priceHeading.text = formatMoney(PaymentPrefs.preference.moneySaved, 1)

        adapter = MoneySavedAdapter(this@MoneySavedActivity)

        // reverseLayout is true, so item 0 sits at the end of the row instead of the start; the
        // snap helper then lets scrolling settle on one item.
        layoutManager = LinearLayoutManager(this@MoneySavedActivity, RecyclerView.HORIZONTAL, true)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.layoutManager = layoutManager
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter
        viewModel.getMoneySavedFromServer(true)
        viewModel.analyticsLogger.logScreenEvent(AnalyticsEvent.SCREEN_MONEY_SAVED)
        onViewsReady()
    }


    /**
     * Reading the lazy loadingController here creates it if nothing used it earlier.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingController.isDialogShowing) {
            loadingController.dismiss()
        }
        backPressedCallback.remove()
    }

    /**
     * Negative positions such as RecyclerView.NO_POSITION (-1) are ignored. Otherwise the caption
     * depends on whether the item has zero bags: a magicBagCount of 0 picks one string and 3 picks
     * the other.
     */
    override fun updateMagicBagText(position: Int) {
        if (position >= 0) {
            if (adapter.items[position].magicBagCount == 0) {
                binding.magicBagText.text = getString(2132018425)
            } else {
                binding.magicBagText.text = getString(2132018422)
            }
        }
    }
}
