/*
 * Shows a flash sale item. FlashSalesItemScreen casts the local context to FlashSalesItemActivity
 * and runs ComposeLambda kind 18 for it, so it must be composed inside that activity.
 * FlashSalesItemContent collects the checkout view model's item and loading state and builds a
 * FlashSaleCard from them. The card's callbacks toggle the favourite, open checkout, the store
 * view or an allergen dialog, send tracking events, and go back through the back callback.
 */
package com.app.tgtg.activities.flashsales.item

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.flashsale.FlashSaleCard
import app.inject.Navigator
import app.lambdas.ComposeLambda
import app.payment.CheckoutViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import common.CheckoutCallbacks
import flashitem.CheckoutBackCallback
import kotlinx.coroutines.flow.MutableStateFlow
import runtime.ComposeBridge

/** The flash sale item screen: the compiled screen (ComposeLambda kind 18), the item's content in its theme. */
@Composable
fun FlashSalesItemScreen(viewModel: CheckoutViewModel, backCallback: CheckoutBackCallback) =
    ComposeBridge.composable(ComposeLambda(18, LocalContext.current as FlashSalesItemActivity) as Function2<Composer, Int, Unit>)()

/**
 * The flash sale item's content: the [FlashSaleCard] of the flash sale item in [viewModel]'s saved
 * state ("item"); a progress indicator shows while it loads, nothing while there is none.
 * Reserving opens the hosting screen's checkout.
 */
@Composable
fun FlashSalesItemContent(viewModel: CheckoutViewModel, backCallback: CheckoutBackCallback) {
    // Both flows are collected as state, so a new item or a change in loading redraws the content.
    val loaded by viewModel.item.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // The spinner does not hide what follows: if an item is already present, the card is drawn
    // over the same area.
    if (isLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
    // Anything that is not a FlashSalesItem, null included, ends the content here, leaving at most
    // the spinner.
    val item = loaded as? FlashSalesItem ?: return
    val context = LocalContext.current
    // Because it is keyed on the item, the favourite flag resets to the item's own value whenever
    // a different item arrives. A click flips it and writes the new value to the item and the view
    // model.
    var isFavorite by remember(item) { mutableStateOf(item.favorite) }
    // The card keeps clear of the system bars: (top, bottom) in pixels.
    val density = LocalDensity.current
    // This flow survives recompositions, and each pass writes the current insets into it. For
    // example, a 63 px status bar and a 48 px navigation bar give (63, 48).
    val margins = remember { MutableStateFlow(0 to 0) }
    margins.value = WindowInsets.statusBars.getTop(density) to WindowInsets.navigationBars.getBottom(density)

    FlashSaleCard(
        item = item,
        isFavorite = isFavorite,
        showSpacer = false,
        margins = margins,
        onFavoritesClick = {
            isFavorite = !isFavorite
            item.favorite = isFavorite
            viewModel.setFavorite(item, isFavorite)
        },
        startReserve = { (context as? CheckoutCallbacks)?.showCheckoutSheet(it, null, false) },
        goToStoreView = {
            (context as? Activity)?.let { Navigator.openStoreView(it, storeId = item.store.storeId, store = item.store) }
        },
        showAllergyInfo = {
            AlertDialog.Builder(context)
                .setTitle(R.string.h6_allergens)
                .setMessage(item.information.allergensInfo)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        },
        trackEvent = { eventName, params -> viewModel.trackEvent(eventName, params) },
        trackOnClick = { action -> action() },
        onBackPressed = { backCallback.handleOnBackPressed() },
        trackOnClickExpandBanner = { eventName, params -> viewModel.trackEvent(eventName, params) },
    )
}
