/*
 * Shows favourites as a vertical RecyclerView list fed by an ItemListViewModel through four
 * collector extensions started in onCreate. onCreate inflates the binding first, because
 * setUpViews, the loading controller and the click wiring all read it. The adapter gets its item
 * and remove callbacks before it is attached. Every onResume flags the view model as refreshing
 * and starts a refresh, including the first resume after creation.
 */
package com.app.tgtg.activities.flashsales.favorites

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.itemlist.ItemListViewModel
import databinding.ActivityFlashSalesFavoritesListBinding
import com.adyen.checkout.ui.core.ClickListener
import loading.LoadingController
import favorites.FavoriteActionListener
import favorites.FavoritesAdapter
import favorites.collectErrors
import favorites.collectFavorites
import favorites.collectItems
import favorites.collectLoading
import favorites.refreshOnResume
import app.obnedor.injection.ActivityInjector
import kotlinx.coroutines.launch
import windowutils.setStatusBarColor

class FlashSalesFavoritesListActivity : ActivityInjector(4) {
    /**
     * Scoped to this activity's ViewModelStore, so one instance survives configuration changes.
     */
    private val viewModel by ViewModelLazy(
        ItemListViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    private lateinit var binding: ActivityFlashSalesFavoritesListBinding
    /**
     * Built on first access, which is the attach call in onCreate.
     */
    private val tracker by lazy { LoadingController(this) }
    private val adapter = FavoritesAdapter()
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlashSalesFavoritesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(
            window,
            this,
            2131099684,
            true
        )
        setUpViews()
        onBackPressedDispatcher.addCallback(backCallback)
        tracker.attach(binding.root)

        binding.backButton.setOnClickListener(ClickListener(3, this))

        adapter.onItemClick = FavoriteActionListener(this, 0)
        adapter.onRemoveClick = FavoriteActionListener(this, 1)
        binding.recyclerView.adapter = adapter

        // Each coroutine runs in lifecycleScope and is cancelled when the activity is destroyed.
        // They run independently, so one that suspends forever does not block the others.
        lifecycleScope.launch { viewModel.collectItems(this@FlashSalesFavoritesListActivity) }
        lifecycleScope.launch { viewModel.collectErrors(this@FlashSalesFavoritesListActivity) }
        lifecycleScope.launch { viewModel.collectFavorites(this@FlashSalesFavoritesListActivity) }
        lifecycleScope.launch { viewModel.collectLoading(this@FlashSalesFavoritesListActivity) }
    }

    override fun onResume() {
        super.onResume()
        // Set synchronously before the refresh coroutine is launched. The refresh runs in
        // viewModelScope, so it is not cancelled when the activity stops or is recreated.
        viewModel.isRefreshing.value = true
        viewModel.viewModelScope.launch { viewModel.refreshOnResume() }
    }

    /** Lays the favourites out as a vertical list. */
    private fun setUpViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
