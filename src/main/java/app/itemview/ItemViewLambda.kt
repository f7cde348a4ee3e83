/*
 * Routes the item detail screen's observers and click handlers through one Function1, where the
 * integer kind picks the behaviour for each instance. invoke(Any?) casts its argument to the type
 * that kind expects, then acts directly or hands off to bindItem or the Boolean overload of
 * invoke. Both of those switch on kind again. Some branches build new instances with kinds 8, 9
 * and 10 and attach them as listeners, so each kind must keep meaning the same thing everywhere.
 * All mutable state lives on the activity, its binding and its viewModel.
 */
package app.itemview

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.compose.ui.graphics.toArgb

import app.donation.LayoutActionListener
import app.listeners.ItemFavoriteChangedListener
import app.tracking.ItemViewEvent
import app.ui.items.MainActivityNavigator
import app.util.getTagBackgroundColor
import app.util.getTagTextColor
import util.loadBrandLogo
import util.loadImage

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType

/**
 * Observers and callbacks of [ItemViewActivity]; [kind] selects which one this instance is.
 */
class ItemViewLambda(
    @JvmField val activity: ItemViewActivity,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Each cast below relies on the caller passing the type that matches kind, and a wrong type
     * throws. Kind 0 ignores p1, and kinds 1 to 5 and 8 cast to nullable types. Kind 9 and the
     * else branch cast to non-null types, so a null argument throws there.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                with(activity) {
                    updateBuyButton()
                    viewModel.refreshItem()
                    // The bar starts below its resting place by 1.5 times its own height and
                    // slides up to offset 0. For example, a 100 px bar starts 150 px lower.
                    val bottomButtonWidth = binding.bottomNav.height * 1.5
                    val animate = TranslateAnimation(
                        0f,
                        0f,
                        bottomButtonWidth.toFloat(),
                        0f,
                    )
                    animate.duration = 1000
                    // Without fillAfter the transformation would be dropped when the animation
                    // ends.
                    animate.fillAfter = true
                    binding.bottomNav.startAnimation(animate)
                    viewModel.onBuyButtonShown()
                    binding.buyButton.text = getText(2132019117)
                }
            }

            1 -> {
                bindItem(p1 as BasicItem?)
            }

            2 -> {
                val list = p1 as List<BasicItem>?
                if (list.isNullOrEmpty()) return
                // This block is reached only with at least one store, because a null or empty list
                // returned above without binding anything.
                activity.run {
                    binding.nearByStoresExpView.discountLabelMapper = dismissHandler
                    // This branch throws if the view model holds no current item yet, so the item
                    // must already be loaded when the store list arrives.
                    binding.nearByStoresExpView.bind(viewModel.currentItem.value!!, activity)
                    binding.nearByStoresExpView.bindStores(list, itemRepository)

                    // The kind 9 handler receives the tapped Item and toggles its favourite
                    // through the view model, and the kind 10 handler forwards impression events
                    // to the tracker.
                    binding.nearByStoresExpView.onFavoriteClick = ItemViewLambda(this, 9)
                    binding.nearByStoresExpView.onCloseButtonClicked = {
                        finish()
                    }
                    binding.nearByStoresExpView.impressionListener = ItemViewLambda(this, 10)

                    val nearByStoresBottomView = binding.nearByStoresBottomView
                    nearByStoresBottomView.viewTreeObserver.addOnGlobalLayoutListener(
                        LayoutActionListener(1, nearByStoresBottomView, this),
                    )
                }
            }

            3, 4, 5 -> {
                // Kinds 3, 4 and 5 share the Boolean overload, so p1 must be a Boolean or null.
                invoke(p1 as Boolean?)
            }

            6, 7 -> {
                ItemViewActivity.openCheckout(activity)
            }

            8 -> {
                // Kind 8 reaches bindItem's else branch, which ignores this argument and toggles
                // the view model's current item instead.
                bindItem(p1 as BasicItem?)
            }

            9 -> {
                val item = p1 as Item
                activity.viewModel.toggleFavorite(item)
            }

            else -> {
                val event = (p1 as ItemViewEvent)
                activity.viewModel.impressionTracker.track(event)
            }
        }
    }

    fun bindItem(item: BasicItem?) {
        when (kind) {
            1 -> {
                with(activity) {
                    // A null item returns before any view is changed, which leaves the previous
                    // binding in place.
                    if (item == null) return

                    // An active or available item restores full opacity and hides the sold-out
                    // overlay, which undoes the dimmed state the else branch sets.
                    if (item.isActiveOrAvailable()) {
                        binding.coverImage.alpha = 1f
                        binding.tagBanner.alpha = 1f
                        binding.soldOutView.visibility = View.GONE
                    } else {
                        updateBuyButton()
                        val bottomNav = binding.bottomNav
                        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutActionListener(2, bottomNav, binding),
                        )
                        binding.bottomNavShadow.visibility = View.VISIBLE
                        binding.bottomNavLayout.visibility = View.VISIBLE
                        binding.coverImage.alpha = 0.4f
                        binding.tagBanner.alpha = 0f
                        binding.soldOutView.visibility = View.VISIBLE
                        binding.soldOutView.bind(item, activity)
                        binding.soldOutView.setOnFavoriteClick(ItemViewLambda(this, 8))
                    }

                    val imageUrl = item.information.coverPicture.currentUrl
                    loadImage(imageUrl, binding.coverImage)

                    val logoUrl = item.logoPicture.currentUrl
                    loadBrandLogo(logoUrl, binding.ivStoreLogo)

                    // The store name falls back to an empty string, but the toolbar receives the
                    // nullable value as is.
                    binding.storeName.text = item.store.storeNameAndBranch ?: ""
                    binding.toolbarStoreName.text = item.store.storeNameAndBranch
                    binding.itemInfoView.bind(item, activity)
                    binding.addressView.bind(item, activity)
                    binding.descriptionView.bind(item, activity)
                    binding.descriptionView.trackEvent = { event, params ->
                        viewModel.trackEvent(event, params)
                    }
                    binding.ratingView.bind(item, activity)
                    binding.packagingView.bind(item, activity)
                    viewModel.isItemBound = true
                    // first tag with a long text, other than the dynamic price tag
                    item.itemTags?.find { itemTagInfo ->
                        itemTagInfo.id != "DYNAMIC_PRICE"
                            && itemTagInfo.longText != null
                    }?.let { itemTagInfo ->
                        itemTagInfo.longText?.let {
                            binding.tagBanner.text = it
                            // Both colours are derived from the tag id and converted to ARGB ints.
                            // If no tag qualifies, the banner keeps its previous text and colours.
                            val bgColor = itemTagInfo.id.getTagBackgroundColor()
                            val bgColorInt = bgColor.toArgb()
                            binding.tagBanner.setBackgroundColor(bgColorInt)

                            val textColor = itemTagInfo.id.getTagTextColor()
                            val textColorInt = textColor.toArgb()
                            binding.tagBanner.setTextColor(textColorInt)
                        }
                    }

                    // tags
                    binding.cvTags.setTags(item.itemTags ?: emptyList())
                    // The tags row is visible only when at least one tag exists. For example, null
                    // or an empty list hides it.
                    binding.cvTags.visibility =
                        if (item.itemTags.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // favorite
                    binding.itemViewFavIcon.setFavorite(item.favorite, withAnim = false, fromUser = true)
                    // This throws if currentItem is unset. The listener is attached to the view
                    // model's item, not to the item argument, even though the two may differ.
                    viewModel.currentItem.value!!
                        .onFavoriteChangedListener = ItemFavoriteChangedListener(19, binding)

                    // Charity items hide the overlay, price, favourite, share, rating, allergen
                    // and packaging views. Only the sold-out overlay, which may have been shown
                    // above, is hidden here; nothing in this branch makes the others visible again
                    // for a non-charity item bound later.
                    if (item.itemType == ItemType.CHARITY) {
                        binding.soldOutView.visibility = View.GONE
                        binding.favoriteTooltipContainer.visibility = View.GONE
                        binding.itemInfoView.binding.priceLayout.visibility = View.GONE
                        binding.itemViewFavIcon.visibility = View.GONE
                        binding.ibShare.visibility = View.GONE
                        binding.itemInfoView.binding.llRating.visibility =
                            View.GONE // No rating view in case of Charity
                        binding.itemInfoView.binding.tvNoRating.visibility =
                            View.GONE // No rating view in case of Charity
                        binding.ratingView.visibility =
                            View.GONE // No rating view in case of Charity
                        binding.descriptionView.binding.allergensBtn.visibility =
                            View.GONE // No allergen warning in case of Charity
                        binding.packagingView.visibility =
                            View.GONE // No packaging info in case of Charity
                        // Tags stay visible for charity items unless exactly one unit is
                        // available.
                        if (item.itemsAvailable == 1) {
                            binding.cvTags.visibility = View.GONE
                        }
                    }
                }
            }

            else -> {
                with(activity) {
                    // When no item is loaded, the favourite click does nothing.
                    val current = viewModel.currentItem.value
                    if (current != null) {
                        viewModel.toggleFavorite(current)
                    }
                }
            }
        }
    }

    fun invoke(value: Boolean?) {
        when (kind) {
            3 -> {
                // A null value is ignored in all three kinds.
                value?.let { isVisible ->
                    with(activity) {
                        binding.loadingView.visibility =
                            if (isVisible) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
            }

            4 -> {
                value?.let {
                    // Only true starts the animation, and false leaves it running or stopped as it
                    // was.
                    if (it) {
                        with(activity) {
                            binding.animationView.start()
                        }
                    }
                }
            }

            else -> {
                value?.let { success ->
                    with(activity) {
                        // A failure shows a short toast but still leaves the screen below, the
                        // same as success.
                        if (!success) {
                            Toast.makeText(
                                this,
                                getString(2132018086),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                        // When the activity is already finishing, nothing further is done, so
                        // repeated emissions do not finish or navigate twice.
                        if (!isFinishing) {
                            // As the root of its task, this activity would leave no screen behind
                            // it when finishing, so the main screen is launched instead of calling
                            // finish.
                            if (isTaskRoot) {
                                val navigator = MainActivityNavigator(this)
                                navigator.clearTask = false
                                navigator.launch()
                            } else {
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
