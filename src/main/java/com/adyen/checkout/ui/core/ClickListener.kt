/*
 * Routes clicks from many unrelated views through one View.OnClickListener. The constructor fixes
 * an integer action and a target object, and onClick casts the target to the type that action
 * needs and calls into it. The listener keeps no state of its own between clicks, since both
 * fields are read-only. State lives on the targets instead, such as the tap streak on the login
 * activity or the saved root response and list position on the manufacturer paging controller.
 * Actions 18 and 15 work as a pair: 18 saves the root response and scroll position before opening
 * a category, and 15 puts them back.
 */
package com.adyen.checkout.ui.core

import widgets.InfoTooltip
import widgets.SortByBottomSheetFragment

import handlers.DismissHandler

import android.app.Dialog
import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData

import browse.BrowseCallback
import app.browse.BrowseFragment
import carousel.CategoryCardItem
import carousel.ItemCardState
import dialogs.InfoDialogFragment
import infocard.InfoCardController
import app.invitation.SurpriseBagSwipeListener
import app.item.holder.ClickableItemViewHolder
import app.item.holder.ItemViewHolder
import manufacturer.ManufacturerHeaderAction
import app.item.holder.ManufacturerItemParams
import app.item.holder.ManufacturerPagingController
import app.ui.items.MainActivityNavigator
import app.ui.items.MainDestination
import prefs.UserPrefs
import serverselector.ServerSelectorDialog
import stores.StoreItemView
import transitions.ActivityTransitions

import com.adyen.checkout.components.core.internal.ui.ComponentDelegate
import com.adyen.checkout.ui.core.internal.ui.ButtonDelegate
import com.adyen.checkout.ui.core.internal.ui.view.PaymentInProgressView
import com.app.tgtg.activities.flashsales.favorites.FlashSalesFavoritesListActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.fragments.browse.ui.MapMultipleStoreItemView
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.webview.WebViewActivity

import update.AppUpdateHost

import analytics.AnalyticsEvent

import search.SearchCallback
import search.SearchPagingController

/**
 * One click listener serves many views; action picks the action and target is the object it acts
 * on, cast to the type that action expects. An action outside 0..28 falls through to the
 * WebViewActivity branch, so a wrong target there fails with a ClassCastException.
 */
class ClickListener(val action: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view is passed on only for actions 0 and 1; every other branch works from target
     * alone, and a target of the wrong type throws ClassCastException at its cast.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> AdyenComponentView.a(target as ButtonDelegate, v)
            1 -> PaymentInProgressView.f(target as ComponentDelegate, v)
            2 -> {
                // Completes a downloaded in-app update through the Play Core service. With no
                // service connection the update cannot be completed: the returned task fails with
                // error code -9 (logged by the library) instead of posting work.
                (target as AppUpdateHost).updateManager().completeUpdate()
            }
            // Goes through the OnBackPressedDispatcher rather than finishing directly, so enabled
            // back callbacks registered on the activity run first; actions 4, 6, 26, 27 and the
            // fallback branch do the same.
            3 -> (target as FlashSalesFavoritesListActivity).onBackPressedDispatcher.onBackPressed()
            4 -> (target as FlashSalesListActivity).onBackPressedDispatcher.onBackPressed()
            // Safe call: when no close callback is set, the click does nothing. Actions 10 and 28
            // follow the same pattern.
            5 -> (target as NearByStoresModuleViewExp).onCloseButtonClicked?.invoke()
            6 -> (target as DismissHandler).activity.onBackPressedDispatcher.onBackPressed()
            7 -> {
                val activity = target as LoginActivity

                val currentTime = System.currentTimeMillis()
                val lastTap = activity.lastTapTime

                // Quick taps in a row raise the count
                if (lastTap != 0L && currentTime - lastTap <= 3000L) {
                    ++(activity.tapCount)
                } else {
                    // lastTapTime is reset only here, so the 3000 ms window runs from the first
                    // tap of a streak, not from the previous tap. Taps at 0, 500, 1000, 1500,
                    // 2000, 2500 and 3000 ms count up to 7, while a tap at 3001 ms starts a new
                    // streak at 1.
                    activity.lastTapTime = currentTime
                    activity.tapCount = 1
                }

                // Exact equality means the dialog opens once per streak. An eighth quick tap makes
                // the count 8 and shows nothing until a new streak reaches 7 again.
                if (activity.tapCount == 7) {
                    ServerSelectorDialog().show(activity.supportFragmentManager, "ServerSelector")
                }
            }
            8 -> (target as InfoDialogFragment).dismiss()
            9 -> {
                val fragment = target as BrowseFragment
                val sheet = SortByBottomSheetFragment()
                // The chosen sort comes back to the fragment through this callback. The tracking
                // call below fires as soon as the sheet is opened, whether or not a sort is then
                // picked.
                sheet.onSortSelected = BrowseCallback(fragment, 3)
                sheet.show(fragment.parentFragmentManager, "SortByBottomSheetFragment")
                fragment.listViewModel().analytics.track(AnalyticsEvent.ACTION_LIST_SORTBY_TAPPED)
            }
            10 -> (target as MapMultipleStoreItemView).onItemClicked?.invoke()
            11 -> {
                val fragment = target as SearchPagingController
                val sheet = SortByBottomSheetFragment()
                // Same flow as action 9, but the sheet is shown in the search controller's parent
                // fragment manager and reports through a SearchCallback.
                sheet.onSortSelected = SearchCallback(fragment, 0)
                sheet.show(fragment.parentFragmentManager, "SortByBottomSheetFragment")
                fragment.listViewModel().analytics.track(AnalyticsEvent.ACTION_LIST_SORTBY_TAPPED)
            }
            12 -> {
                val storeView = target as StoreItemView
                storeView.listener.onStoreClicked(storeView.store)
            }
            13 -> {
                val cardView = target as UserReferralCardView
                // The preference is written before the view is hidden. GONE also removes the card
                // from layout rather than leaving blank space.
                UserPrefs.setReferralCardHidden(true)
                cardView.visibility = View.GONE
            }
            14 -> {
                val holder = target as ItemViewHolder
                val fragment = holder.itemChangedCallback as ManufacturerPagingController
                // The subject is the constant CLOSE, so the CLOSE branch is the one taken. Loading
                // is hidden and the activity is finished through ActivityTransitions, the same
                // steps as action 17.
                when (ManufacturerHeaderAction.CLOSE) {
                    ManufacturerHeaderAction.CLOSE -> {
                        fragment.showLoading(false)
                        ActivityTransitions.finishActivity(fragment.requireActivity())
                    }
                    else -> {}
                }
            }
            15 -> {
                val fragment = target as ManufacturerPagingController
                val response = fragment.rootResponse
                // Nothing happens unless a root response was stored, as action 18 does when a
                // category is opened.
                if (response != null) {
                    fragment.isCategoryOpen = false
                    // The adapter is created first if missing. It is then emptied so category
                    // items do not linger when the root response is shown.
                    if (fragment.adapter == null) {
                        fragment.setupAdapter()
                    }
                    fragment.adapter?.let { adapter ->
                        adapter.items!!.clear()
                        adapter.notifyDataSetChanged()
                    }
                    // Paging is reset to its first page with the loading and last-page flags
                    // cleared, so the paging state matches a fresh first page before the root
                    // response is shown.
                    val state = fragment.pagingState()
                    state.page = state.firstPage
                    state.isLoading = false
                    state.isLastPage = false
                    fragment.showResponse(response)
                    // Return to the list position saved before the category was opened
                    fragment.listState?.let { listState ->
                        fragment.binding!!.recyclerView.layoutManager?.onRestoreInstanceState(listState)
                    }
                }
            }
            16 -> {
                val params = target as ManufacturerItemParams
                // Nothing happens when no callback is attached. A callback of any type other than
                // ManufacturerPagingController throws at the cast; action 19 behaves the same way.
                params.itemChangedCallback?.let { listener ->
                    (listener as ManufacturerPagingController).onManufacturerItemClicked(params.manufacturerItem)
                }
            }
            17 -> {
                val holder = target as ClickableItemViewHolder
                val fragment = holder.itemChangedCallback as ManufacturerPagingController
                fragment.showLoading(false)
                ActivityTransitions.finishActivity(fragment.requireActivity())
            }
            18 -> {
                val item = target as CategoryCardItem
                val fragment = item.itemChangedCallback as ManufacturerPagingController
                val category = item.categoryCard
                // Only the first category open saves the root. When a category is opened from
                // inside another, the stored root is kept, so action 15 returns to the response
                // shown before the first category was opened.
                if (fragment.rootResponse == null) {
                    fragment.rootResponse = fragment.currentResponse
                }
                // The scroll position is saved before openAction replaces the list so that action
                // 15 can restore it. Unlike the root response, it is overwritten on every open, so
                // after nested opens action 15 restores the position saved at the last one.
                fragment.listState = fragment.binding!!.recyclerView.layoutManager?.onSaveInstanceState()
                fragment.isCategoryOpen = true
                fragment.openAction(category.actionData)
            }
            19 -> {
                val state = target as ItemCardState
                state.itemChangedCallback?.let { listener ->
                    (listener as ManufacturerPagingController).onItemClicked(state.item?.item)
                }
            }
            20 -> {
                val activity = target as CharityOrderActivity
                val navigator = MainActivityNavigator(activity)
                // Launches the main activity without animation. This branch does not finish
                // CharityOrderActivity itself, unlike action 21, which finishes its activity after
                // launching.
                navigator.animate = false
                navigator.launch()
            }
            21 -> {
                val listener = target as SurpriseBagSwipeListener
                val activity = listener.activity
                val navigator = MainActivityNavigator(activity)
                navigator.animate = false
                navigator.launch()
                // The activity is finished after the launch; finishAfterTransition lets any return
                // transition run before the activity closes.
                activity.finishAfterTransition()
            }
            22 -> {
                val controller = target as InfoCardController
                val binding = controller.binding
                // Title and message are read from the container's resources, and the tooltip is
                // anchored to the binding's info view.
                val title = binding.container.resources.getString(2132017876)
                val message = binding.container.resources.getString(2132017875)
                InfoTooltip(controller.inflater, title, message, 50).show(binding.info)
            }
            23 -> {
                val activity = target as HiddenStoresActivity
                val viewModel = activity.hiddenStoresViewModel()
                // modeState holds a MutableLiveData rather than a plain value, so the mode is read
                // and written on that inner live data. Any mode other than 0, including null,
                // switches to 0, and 0 switches to 1: a mode of 2 becomes 0, and 0 becomes 1.
                val mode = (viewModel.modeState.value as MutableLiveData<Int>).value
                val modeState = viewModel.modeState
                if (mode == null || mode != 0) {
                    (modeState.value as MutableLiveData<Int>).value = 0
                } else {
                    (modeState.value as MutableLiveData<Int>).value = 1
                }
            }
            24 -> {
                val fragment = target as RecommendStoreSuccessFragment
                val navigator = MainActivityNavigator(fragment.requireActivity())
                navigator.destination = MainDestination.DISCOVER
                // Unlike actions 20 and 21, this launch leaves animation unchanged and sets both a
                // destination and clearTask on the navigator before calling launch.
                navigator.clearTask = true
                navigator.launch()
            }
            // Accepts any Dialog as target, so this action is not tied to a single screen.
            25 -> (target as Dialog).dismiss()
            26 -> (target as OrderListActivity).onBackPressedDispatcher.onBackPressed()
            27 -> (target as TrackingConsentDetailActivity).onBackPressedDispatcher.onBackPressed()
            28 -> (target as LoyaltyCardView).onCardClicked?.invoke()
            else -> (target as WebViewActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
