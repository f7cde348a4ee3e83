/*
 * Packs many small UI callbacks into one class: the integer kind fixed at construction decides how
 * the single argument is cast and what is done to the target. invoke switches on kind and sends
 * View events to handleClick, Animation events to handleAnimation and BasicItem events to
 * openItem. Each of those switches on the same kind again, so a new click kind has to be added to
 * both the outer and the inner when. Both the argument and the target are cast without checks, so
 * pairing a kind with the wrong target type throws ClassCastException. Kind 4 returns a Boolean;
 * every other kind returns Unit.
 */
package app.browse.listing

import adapter.ActionViewHolder
import adapter.ItemFavoriteHolder
import adapter.StoreInfoViewHolder

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import browse.BrowseBucketState

import cards.BucketCardView
import cards.BucketRowView
import cards.CareersCardView
import cards.DonationCardView
import cards.FeatureCardView
import cards.InviteFriendsCardView
import cards.ManufacturerCardView
import cards.ShowCardView
import cards.StoreReferralCardView

import com.app.tgtg.R
import base.BaseActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem

import app.ui.items.MainActivityNavigator
import app.ui.items.MainDestination
import common.SpringInterpolator

import confirm.ConfirmActionView

import databinding.BottomNavBinding
import databinding.HaloBinding
import databinding.ItemCardBinding
import databinding.ListHeaderBinding
import databinding.StoreInfoRowBinding

import dialog.DialogBuilder
import dialog.InfoPopup

import extensions.Extensions

import handlers.DialogActionHandler

import launcher.ActivityLauncher

import list.ListEntry

import model.StoreDetails

import redeem.RedeemListener

import rows.DiscoverRowAdapter
import rows.FavoriteItemView
import rows.SeeAllHeaderView

import settings.UserSettings

import storeinfo.StoreInfoView
import storeinfo.StoreItemsView

import storelist.StoreItemsAdapter

import theme.BorderColor

import tracking.Impression
import tracking.TrackingAction
import tracking.TrackingParam
import tracking.TrackingValue

import transitions.ActivityTransitions

import util.ContextUtils

/**
 * Shared callback that runs the click, animation or item action selected by [kind] on [target].
 */
class ViewActionHandler(
    val kind: Int,
    val target: Any,
) : Function1<Any, Any?> {
    /**
     * Entry point for every kind; the cast applied to p1 in each branch fixes the argument type
     * that kind expects.
     */
    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> handleClick(p1 as View)
            1 -> handleClick(p1 as View)
            2 -> handleClick(p1 as View)
            3 -> handleClick(p1 as View)
            4 -> {
                val item = (p1 as ListEntry).item
                // Used as a match predicate: true only when the entry's item id equals the target
                // item's id; an entry with no item compares null and so gives false whenever the
                // target id is non-null.
                return item?.information?.itemId == (target as BasicItem).information.itemId
            }
            5 -> handleClick(p1 as View)
            // Kinds 6 and 13 both go to handleAnimation, which shows the bottom nav for 6 and
            // scales the halo for every other kind.
            6 -> handleAnimation(p1 as Animation)
            7 -> handleClick(p1 as View)
            8 -> handleClick(p1 as View)
            9 -> handleClick(p1 as View)
            10 -> {
                val scope = p1 as DrawScope
                // Converts 14 dp to pixels with the scope's density, so at density 2.0 each corner
                // radius is 28 px.
                val radius = with(scope) { 14.dp.toPx() }
                // Draws the border over the scope's full size, using the Stroke held in target for
                // the line style.
                scope.drawRoundRect(
                    color = BorderColor,
                    cornerRadius = CornerRadius(radius, radius),
                    style = target as Stroke
                )
            }
            11 -> {
                // requireContext throws if the fragment is no longer attached, so this must run
                // while the fragment is attached.
                Extensions.showError(
                    (target as EmailPromptFragment).requireContext(),
                    p1 as Throwable
                )
            }
            12 -> handleClick(p1 as View)
            13 -> handleAnimation(p1 as Animation)
            14 -> openItem(p1 as BasicItem)
            15 -> {
                (target as StoreInfoView).details = p1 as StoreDetails
                // The details are stored even when no store is set, but render runs only once a
                // store is also present.
                if ((target as StoreInfoView).store != null) {
                    (target as StoreInfoView).render()
                }
            }
            16 -> openItem(p1 as BasicItem)
            // The impression is dropped when the row has no listener.
            17 -> (target as BucketRowView).bucketImpressionListener?.invoke(p1 as Impression)
            18 -> handleClick(p1 as View)
            19 -> handleClick(p1 as View)
            20 -> handleClick(p1 as View)
            21 -> handleClick(p1 as View)
            22 -> handleClick(p1 as View)
            23 -> handleClick(p1 as View)
            24 -> handleClick(p1 as View)
            25 -> handleClick(p1 as View)
            26 -> {
                val disBucket = p1 as BucketItem
                val adapter = (target as DiscoverRowAdapter)
                // Matches by runtime class, not equality, so the first bucket of the same class is
                // removed even if it is a different instance.
                val index = adapter.values.indexOfFirst { it.javaClass == disBucket.javaClass }
                if (index != -1) {
                    adapter.values.removeAt(index)
                    // Notifying with the same index keeps the RecyclerView's positions in step
                    // with values.
                    adapter.notifyItemRemoved(index)
                }
                // Reports true even when no matching bucket was found and nothing was removed.
                adapter.onBucketRemovedListener?.onResult(true)
            }

            27 -> handleClick(p1 as View)
            // Any kind not listed above, such as 29 or -1, reaches the final branch, which treats
            // p1 as the favorite Boolean for an ItemCardBinding icon.
            28 -> handleClick(p1 as View)
            else -> (target as ItemCardBinding).favIcon.showFavorite(p1 as Boolean, true, false)
        }
        // Returned so that the Function1<Any, Any?> contract always yields a value.
        return kotlin.Unit
    }

    /**
     * Kinds that this when does not list, such as 4 or 10, do nothing when clicked.
     */
    private fun handleClick(view: View) {
        when (kind) {
            // Collapses the about section and shows the loading and empty views in its place.
            0 -> {
                (target as ListHeaderBinding).aboutLayout.visibility = View.GONE
                (target as ListHeaderBinding).loadAbout.visibility = View.VISIBLE
                (target as ListHeaderBinding).emptyView.visibility = View.VISIBLE
            }
            // Flips the favorite flag in place, redraws the icon from the new value and only then
            // notifies the listener, so the listener sees the updated item.
            1 -> {
                (target as ItemFavoriteHolder).item.favorite =
                    !(target as ItemFavoriteHolder).item.favorite
                (target as ItemFavoriteHolder).binding.favIcon.showFavorite(
                    (target as ItemFavoriteHolder).item.favorite,
                    true,
                    false
                )
                (target as ItemFavoriteHolder).listener.onFavoriteChanged((target as ItemFavoriteHolder).item)
            }
            2 -> {
                // Builds title and message from the row's resources and anchors the popup to the
                // row's info view.
                InfoPopup(
                    (target as StoreInfoViewHolder).inflater,
                    ((target as StoreInfoViewHolder).row as StoreInfoRowBinding).root.getResources()
                        .getString(R.string.bucket_store_info_dialog_title),
                    ((target as StoreInfoViewHolder).row as StoreInfoRowBinding).root.getResources()
                        .getString(R.string.bucket_store_info_dialog_msg),
                    0
                ).show(((target as StoreInfoViewHolder).row as StoreInfoRowBinding).info)
            }
            3 -> (target as ActionViewHolder).onActionClicked.invoke()
            5 -> {
                (target as UserReferralCardView).eventTrackingManager.trackEvent(
                    TrackingAction.ACTION_INVITE_FRIENDS,
                    TrackingParam.SOURCE, TrackingValue.DISCOVER
                )
                // Unwraps the view's context to reach the hosting activity; the cast fails if that
                // activity is not a BaseActivity.
                val context = ContextUtils.unwrap((target as UserReferralCardView).context) as BaseActivity
                context.let {
                    context.startActivity(
                        Intent(context, InviteFriendsActivity::class.java).apply {
                            // Marks the invite screen as opened from Discover; kind 25 sends the
                            // same extra and transition from a different card.
                            putExtra("openedFrom", "Discover")
                        },
                        ActivityTransitions.options(context, R.anim.fade_in_800, R.anim.no_anim)
                    )
                }
            }
            7 -> (target as OrderRedeemer).redeemListener?.onRedeem()
            8 -> {
                (target as ConfirmActionView).let {
                    // The dialog is tied to the view's activity, and the view's context must be an
                    // Activity for this cast to succeed.
                    DialogBuilder((it.context as Activity)).apply {
                        title(2132018604)
                        message(2132018601)
                        positiveButton(2132018603)
                        // The positive action is delegated to DialogActionHandler kind 2 with the
                        // view, so the confirmed action runs there.
                        positiveBtnAction = DialogActionHandler(2, it)
                        negativeButton(2132018602)
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        cancelable = false
                    }.show()
                }
            }
            9 -> (target as RedeemListener).onRedeem()
            12 -> (target as DonationSuccessFragment).viewModel.onContinue(false)
            18 -> {
                val editor = UserSettings.usersettings.edit()
                // Loads the current user id from settings when none is cached, so the flag is
                // stored under that user.
                if (UserSettings.currentUserId == null) {
                    UserSettings.currentUserId = UserSettings.settings.getString("currentUserId", null)
                }
                // Stores the flag under a per-user key, e.g. id 42 gives
                // "42_careersCardDismissed"; if the id is still null the key begins with "null".
                // apply writes it asynchronously.
                editor
                    .putBoolean(UserSettings.currentUserId + "_careersCardDismissed", true)
                    .apply()

                // Records the dismissal, then asks the card to close its discover row.
                with(target as CareersCardView) {
                    eventTrackingManager.trackEvent(
                        TrackingAction.ACTION_DISCOVER_CARD_DISMISSED,
                        TrackingParam.TYPE, "Careers"
                    )
                    onCardCloseIconClicked(discoverRow)
                }
            }
            19 -> {
                val activity = ContextUtils.unwrap((target as ManufacturerCardView).context) as BaseActivity
                MainActivityNavigator(activity).apply {
                    // Navigates the main activity to the manufacturer destination and tags the
                    // source as Discover_Card.
                    destination = MainDestination.MANUFACTURER
                    toDeliveryFrom = "Discover_Card"
                }.launch()
            }
            20 -> {
                (target as DonationCardView).let { card ->
                    val activity: Activity =
                        ContextUtils.unwrap(card.context) as BaseActivity
                    activity.let {
                        it.startActivity(
                            Intent(activity, DonationActivity::class.java).apply {
                                // Passes the donation of the card's bucket to the donation screen.
                                putExtra("donation", card.bucket.donation)
                            },
                            ActivityTransitions.options(activity, R.anim.fade_in_800, R.anim.no_anim)
                        )
                    }
                }
            }
            21 -> {
                ContextUtils
                    .unwrap((target as FeatureCardView).context)
                    .let {
                        // Opens the feature from the activity found by unwrapping the card's
                        // context.
                        ActivityLauncher.openFeature((it as BaseActivity))
                    }
            }
            // A null listener makes the click do nothing.
            22 -> (target as ShowCardView).showClickedListener?.run()
            23 -> {
                val card = target as StoreReferralCardView
                // Tracks the click before launching, then opens the card's url in a web view
                // flagged as a store referral.
                card.eventTrackingManager.trackAction(TrackingAction.ACTION_C2B_REFERRAL_CARD_CLICKED)
                val activity: Activity = ContextUtils.unwrap(card.context) as BaseActivity
                val url = card.url
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("URL", url)
                        putExtra("STORE_REFERRAL", true)
                    },
                    ActivityTransitions.options(activity, R.anim.fade_in_800, R.anim.no_anim)
                )
            }
            24 -> {
                val bucket = (target as BucketCardView).bucket
                // Writes the bucket and its display type into the shared BrowseBucketState before
                // launching; display type and title are also passed as extras.
                BrowseBucketState.displayType = bucket.displayType
                BrowseBucketState.bucket = bucket
                val activity = ContextUtils.unwrap((target as BucketCardView).context) as Activity
                activity.let {
                    activity.startActivity(
                        Intent(
                            (target as BucketCardView).context,
                            BrowseBucketActivity::class.java
                        )
                            .apply {
                                putExtra(
                                    "DISPLAY_TYPE",
                                    bucket.displayType
                                )
                                putExtra("TITLE", bucket.bucketTitle)
                            },
                        ActivityTransitions.options(activity, R.anim.fade_in_800, R.anim.no_anim)
                    )
                }
            }
            // Same tracking and invite screen as kind 5, but triggered from the invite-friends
            // card.
            25 -> {
                (target as InviteFriendsCardView).eventTrackingManager.trackEvent(
                    TrackingAction.ACTION_INVITE_FRIENDS,
                    TrackingParam.SOURCE,
                    TrackingValue.DISCOVER
                )
                ContextUtils.unwrap((target as InviteFriendsCardView).context)
                    .let {
                        val context = it as BaseActivity
                        context.startActivity(
                            Intent(context, InviteFriendsActivity::class.java).apply {
                                putExtra("openedFrom", "Discover")
                            },
                            ActivityTransitions.options(context, R.anim.fade_in_800, R.anim.no_anim)
                        )
                    }
            }
            // Both header and favorite actions only forward to the view's own callbacks; the
            // favorite one is skipped when null.
            27 -> (target as SeeAllHeaderView).onSeeAllButtonClicked.invoke()
            28 -> (target as FavoriteItemView).favoriteOnClickLister?.invoke()
        }
    }

    /**
     * The animation argument is not read; only kind decides the effect. Kind 6 reveals the bottom
     * nav, and every other kind plays the halo pulse.
     */
    private fun handleAnimation(animation: Animation) {
        when (kind) {
            6 -> {
                (target as BottomNavBinding).bottomNavShadowMnu.visibility = View.VISIBLE
                (target as BottomNavBinding).bottomNavLayoutMnu.let {
                    it.visibility = View.VISIBLE
                }
            }
            else -> {
                (target as HaloBinding).halo.apply {
                    // Scales x from 0.9 and y from 1.2 back to 1.0, pivoting at half the halo's
                    // width and 80% of its height, so it starts narrow and tall and settles to
                    // normal size.
                    val scaleAnimation = ScaleAnimation(
                        0.9f,
                        1.0f,
                        1.2f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.8f
                    )
                    scaleAnimation.duration = 1000L
                    scaleAnimation.interpolator = SpringInterpolator()
                    // fillAfter keeps the final 1.0 scale after the one-second spring animation
                    // ends.
                    scaleAnimation.fillAfter = true
                    startAnimation(scaleAnimation)
                }
            }
        }
    }

    /**
     * Both branches open the activity class that Extensions.itemActivityClass picks for the item,
     * with the same STORE analytics tags.
     */
    private fun openItem(item: BasicItem) {
        when (kind) {
            // Kind 14 uses the adapter's activity directly.
            14 -> Extensions.itemActivityClass(item)
                .let {
                    ActivityLauncher.openItem(
                        it,
                        (target as StoreItemsAdapter).activity,
                        item.information.itemId,
                        null,
                        analyticsSourceValue = "STORE",
                        analyticsStartTrigger = "Screen_Store",
                    )
                }

            else -> Extensions.findActivity((target as
                    StoreItemsView
                    ).context)?.let {
                    // The other kinds look up an activity from the view's context, and nothing
                    // opens when none is found.
                    ActivityLauncher.openItem(
                        Extensions.itemActivityClass(item),
                        it,
                        item.information.itemId,
                        null,
                        analyticsSourceValue = "STORE",
                        analyticsStartTrigger = "Screen_Store",
                    )
                }
        }
    }
}
