/*
 * Shows one store's name, address, website and map. The store comes ready in the "store" extra, or
 * it is fetched by the "store_id" extra. Both paths end in show, which binds the toolbar text and
 * the three store views. When both extras are set, "store" wins. With neither, the views stay
 * unbound.
 */
package com.app.tgtg.activities.storeview

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.obnedor.injection.ActivityInjector
import app.zenmelix.ZenmeLixViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.coroutines.launch
import storeview.StoreAddressView
import storeview.StoreMapView
import storeview.StoreWebsiteView

/**
 * The store view screen: the store given ("store"), else the one loaded by "store_id", with its
 * name, address, website and map; injected by its base.
 */
class StoreViewActivity : ActivityInjector(23) {
    val viewModel: ZenmeLixViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_view)
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // IntentCompat reads the Parcelable the same way on old and new API levels; a missing
        // extra gives null.
        val store = IntentCompat.getParcelableExtra(intent, "store", StoreInformation::class.java)
        val storeId = intent.getStringExtra("store_id")
        if (store != null) show(store)
        else if (storeId != null) lifecycleScope.launch {
            // Without a current user id, nothing is fetched and the screen stays empty.
            val userId = viewModel.userRepository.getCurrentUser().userId ?: return@launch
            // Only onSuccess is handled, so a failed fetch leaves the views unbound with no
            // message.
            viewModel.storeRepository.getStoreInformation(userId, storeId, ZenmeLixViewModel.fetchLatLngInfo(viewModel)).onSuccess(::show)
        }
    }

    private fun show(store: StoreInformation) {
        findViewById<TextView>(R.id.toolbarText).text = store.storeNameAndBranch
        findViewById<StoreAddressView>(R.id.storeAddress).bind(store)
        findViewById<StoreWebsiteView>(R.id.storeWebsite).bind(store)
        findViewById<StoreMapView>(R.id.storeMap).bind(store)
    }
}
