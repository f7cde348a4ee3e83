/*
 * Runs one-time view adjustments that need measured sizes, dispatching on mode to one of ten
 * branches. Every branch first unregisters the listener, then casts owner and data to the types it
 * expects. The branches rebuild clipped tag chips, pad a scroll view by its bottom bar's height
 * and slide that bar in, collapse long descriptions, and show a loyalty banner with a one-time
 * welcome dialog. Others pass a measured height to the home fragment, prefetch FAQ data, or reveal
 * a label when text is truncated. The mode given to the constructor must match the casts in its
 * branch, or a ClassCastException is thrown during layout.
 */
package app.checkout

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import animation.DelayedAnimationRunnable
import app.database.PreferenceFiles
import app.database.PaymentPrefs
import app.database.ViewBindingUtils
import databinding.DescriptionBinding
import databinding.ExpandableDescriptionBinding
import databinding.ItemViewBinding
import databinding.LoyaltyBannerBinding
import databinding.LoyaltyCardBinding
import databinding.ManufacturerDetailBinding
import dialogs.DescriptionClickListener
import dialog.DialogBuilder
import app.item.holder.AnimationIgnoreLambda
import home.HomeFragment
import home.LoyaltyBannerClickListener
import app.itemview.AnimationStartListener
import app.ui.items.AnimationListenerAdapter
import app.browse.listing.ViewActionHandler
import manufacturers.ManufacturerItemDetailsFragment
import manufacturers.TagChipView
import preferences.PreferenceUtils
import tasks.AnimationStartRunnable
import viewutils.ViewExtensions

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.model.remote.item.response.ManufacturerItem

import java.util.HashSet

/**
 * Global layout listener that removes itself from [view] on the first layout pass and then runs
 * the view adjustment selected by [mode], using [owner] and [data] as its inputs.
 */
class DeferredLayoutListener(
    val view: View,
    val owner: Any,
    val data: Any,
    val mode: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Sizes, line counts and visibility rects read in the branches below only hold real values
     * once a layout pass has run, which is why this work is deferred to a global layout callback.
     */
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                // Unregistering before changing views keeps the branch one-shot: removing and
                // re-adding chips below triggers another layout pass, which would otherwise run
                // this branch again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dm = DisplayMetrics()
                val f = owner as ItemViewFragment
                f.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                val firstRect = Rect()
                val lastRect = Rect()
                // The container needs at least one child here, because getChildAt returns null for
                // an index with no child.
                val firstChip = f.binding!!.itemsContainer.getChildAt(0)
                val lastChip = f.binding!!.itemsContainer.getChildAt(f.binding!!.itemsContainer.childCount - 1)
                // getLocalVisibleRect returns false when no part of the view is visible within its
                // parents. If either end chip is fully out of view, every chip is rebuilt with a
                // weight so the row shares its width.
                if (!firstChip.getLocalVisibleRect(firstRect) || !lastChip.getLocalVisibleRect(lastRect)) {
                    f.binding!!.itemsContainer.removeAllViews()
                    // HashSet iteration order is not guaranteed, so the rebuilt chips may appear
                    // in a different order from the one they had before.
                    for (item in (data as HashSet<Int>)) {
                        val chip = TagChipView(f.requireActivity(), item)
                        // The weight of 1f spreads any spare width evenly across the chips.
                        chip.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        f.binding!!.itemsContainer.addView(chip)
                    }
                }
            }
            1 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = owner as ItemViewBinding
                val host = data as ItemViewActivity
                val scrollView = binding.itemViewScrollView
                val endPaddingDp = ItemViewActivity.DEFAULT_VALUE
                val isSecondaryWorkflow = host.viewModel.isSecondaryWorkflow
                val bottomBar = binding.bottomBar
                // The bar's height is known only after layout. For example, a 150 px bar gives 150
                // px of end padding, and the secondary workflow adds the pixel value of dpToPx(26)
                // on top.
                val endPadding = if (!isSecondaryWorkflow) {
                    bottomBar.height
                } else {
                    bottomBar.height + ViewExtensions.dpToPx(26)
                }
                ViewExtensions.updatePadding(scrollView, 0, endPadding, 7)
                // The bar starts 1.5 times its own height below its laid-out spot and slides up to
                // it. A 120 px bar starts 180 px lower and moves up over 500 ms.
                val translateAnim =
                    TranslateAnimation(0f, 0f, (bottomBar.height * 1.5).toFloat(), 0f)
                translateAnim.duration = 500L
                translateAnim.setAnimationListener(
                    AnimationListenerAdapter(
                        AnimationStartListener(host, binding, 0),
                        AnimationStartListener(host, binding, 1),
                        4,
                    )
                )
                // The animation is not started in this branch. It is handed to
                // DelayedAnimationRunnable, which is posted on the main looper to run 500 ms
                // later.
                val delayHandler = android.os.Handler(android.os.Looper.getMainLooper())
                delayHandler.postDelayed(
                    DelayedAnimationRunnable(host, binding, translateAnim, 4),
                    500L,
                )
            }
            2 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val module = owner as DescriptionModuleView
                // index serves as the stored line count, and 0 means not measured yet. A module
                // that has already been measured is skipped; text with zero lines leaves index at
                // 0.
                if (module.index == 0) {
                    val binding = data as DescriptionBinding
                    module.index = binding.descriptionText.lineCount
                    val descriptionView = binding.descriptionText
                    // Text of exactly 5 lines also gets the clamp and the expand click handler.
                    if (module.index >= 5) {
                        descriptionView.maxLines = 5
                        binding.expandContainer.setOnClickListener(
                            DescriptionClickListener(2, module)
                        )
                    } else {
                        // INVISIBLE keeps the label's space in the layout. The fixed height is
                        // line count times line height, so 3 lines at 40 px give 120 px.
                        binding.expandLabel.visibility = View.INVISIBLE
                        descriptionView.height = descriptionView.lineCount * descriptionView.lineHeight
                    }
                }
            }
            3 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = owner as LoyaltyCardBinding
                val loyaltyCardView = binding.cvLoyaltyBanner
                val homeFragment = data as HomeFragment
                val offset = HomeFragment.BANNER_OFFSET
                val user = homeFragment.uiState().session.user()
                // The card counts as present only when the user has a loyalty card and the
                // "isBusinessMode" setting is false, which is also the default when the setting is
                // absent.
                val hasLoyaltyCard = if (user.mobileUserLoyaltyCard != null) {
                    !PreferenceFiles.settings.getBoolean("isBusinessMode", false)
                } else {
                    false
                }
                if (hasLoyaltyCard) {
                    val bannerPrefs = PaymentPrefs.prefs()
                    // The seen flag is read from the payment prefs under the current user's key,
                    // and defaults to false when nothing is stored.
                    val hasSeenBanner = PreferenceUtils.hasSeen(
                        PaymentPrefs.userKey(),
                        "_loyaltyCardBannerSeen",
                        bannerPrefs,
                        false,
                    )
                    // All three conditions must hold. With no active orders and an unseen banner,
                    // 8 stamps shows the banner but 9 does not.
                    val shouldShowBanner = !hasSeenBanner &&
                        !homeFragment.uiState().session.user().hasActiveOrders &&
                        homeFragment.uiState().session.loyaltyStamps() < 9
                    if (shouldShowBanner) {
                        val cardView = binding.cvLoyaltyBanner as LoyaltyCardView
                        cardView.setStamps(homeFragment.uiState().session.loyaltyStamps())
                        HomeFragment.markBannerSeen(homeFragment, true)
                        // The welcome dialog is considered only at exactly one stamp, and only if
                        // its own seen flag is still false.
                        if (homeFragment.uiState().session.loyaltyStamps() == 1) {
                            val welcomePrefs = PaymentPrefs.prefs()
                            val hasSeenWelcome = PreferenceUtils.hasSeen(
                                PaymentPrefs.userKey(),
                                "_loyaltyCardWelcomeDialogSeen",
                                welcomePrefs,
                                false,
                            )
                            if (!hasSeenWelcome) {
                                // The view is inflated against the fragment's FrameLayout so its
                                // layout params resolve, but it is not attached there. It becomes
                                // the dialog's content instead.
                                val dialogRoot = LayoutInflater.from(homeFragment.context).inflate(
                                    R.layout.loyalty_banner,
                                    homeFragment.binding!!.container as FrameLayout,
                                    false,
                                )
                                // Resolves to the id of the first required view that is missing
                                val missingId = run {
                                    // Each lookup leaves the run block with the id it failed to
                                    // find. When all views are found, the block shows the dialog
                                    // and the return at its end leaves onGlobalLayout itself, so
                                    // the code after the block runs only for a missing view.
                                    val closeBtn =
                                        ViewBindingUtils.findChildViewById(dialogRoot, R.id.btnClose) as ImageView?
                                            ?: return@run R.id.btnClose
                                    val img =
                                        ViewBindingUtils.findChildViewById(dialogRoot, R.id.imgLogo) as ImageView?
                                            ?: return@run R.id.imgLogo
                                    val root = dialogRoot as FrameLayout
                                    val content1 =
                                        ViewBindingUtils.findChildViewById(dialogRoot, R.id.tvContent1) as TextView?
                                            ?: return@run R.id.tvContent1
                                    val content1bis =
                                        ViewBindingUtils.findChildViewById(dialogRoot, R.id.tvContent1Bis) as TextView?
                                            ?: return@run R.id.tvContent1Bis
                                    val content2 =
                                        ViewBindingUtils.findChildViewById(dialogRoot, R.id.tvContent2) as TextView?
                                            ?: return@run R.id.tvContent2
                                    val close =
                                        ViewBindingUtils.findChildViewById(dialogRoot, R.id.tvBtnClose) as TextView?
                                            ?: return@run R.id.tvBtnClose
                                    LoyaltyBannerBinding(
                                        root, closeBtn, img, root,
                                        content1, content1bis, content2, close,
                                    )
                                    val context = homeFragment.requireActivity()
                                    val dialogBuilder = DialogBuilder(context)
                                    dialogBuilder.setView(root)
                                    val dialog = dialogBuilder.create()
                                    // A transparent window background lets only the inflated
                                    // layout's own drawing show around its content.
                                    dialog.window?.setBackgroundDrawable(
                                        ColorDrawable(Color.TRANSPARENT)
                                    )
                                    // With outside touches and back presses both disabled, the
                                    // dialog stays open until the listener set on closeBtn handles
                                    // it.
                                    dialog.setCanceledOnTouchOutside(false)
                                    dialog.setCancelable(false)
                                    root.setOnClickListener(null)
                                    close.text =
                                        homeFragment.getString(R.string.loyalty_dialog_close)
                                    closeBtn.setOnClickListener(
                                        LoyaltyBannerClickListener(dialog, homeFragment)
                                    )
                                    dialog.show()
                                    // This must be set here because the return that follows skips
                                    // the assignment at the end of the branch. hasLoyaltyCard is
                                    // always true on this path, so the card ends up VISIBLE.
                                    loyaltyCardView.visibility = if (hasLoyaltyCard) View.VISIBLE else View.GONE
                                    return
                                }
                                // getResourceName turns the failing id into its readable resource
                                // name for the exception message.
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        dialogRoot.resources.getResourceName(missingId)
                                )
                            }
                        }
                    }
                }
                // Reached on every path except the one that shows the welcome dialog. The card is
                // VISIBLE when the user holds a card outside business mode, and GONE otherwise.
                loyaltyCardView.visibility = if (hasLoyaltyCard) View.VISIBLE else View.GONE
            }
            4 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val homeFragment = owner as HomeFragment
                val expandableBinding = data as ExpandableDescriptionBinding
                // The content's measured height, less 2 px, goes to adjustHeight; for example, 300
                // px of content passes 298.
                val height = expandableBinding.content.height - 2
                val offset = HomeFragment.BANNER_OFFSET
                homeFragment.adjustHeight(height)
            }
            5 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val homeFragment = owner as HomeFragment
                val expandableBinding = data as ExpandableDescriptionBinding
                // Does the same measurement as mode 4: the content height less 2 px goes to
                // adjustHeight.
                val height = expandableBinding.content.height - 2
                val offset = HomeFragment.BANNER_OFFSET
                homeFragment.adjustHeight(height)
            }
            6 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = owner as ManufacturerDetailBinding
                val host = data as ManufacturerItemDetailsActivity
                val scrollView = binding.itemViewScrollViewMnu
                val endPaddingDp = ManufacturerItemDetailsActivity.DEFAULT_INDEX
                val isSecondaryWorkflow = host.viewModel.isSecondaryWorkflow
                val bottomBar = binding.bottomBar
                // Uses the same padding rule as mode 1, with the manufacturer screen's scroll view
                // and bottom bar.
                val endPadding = if (!isSecondaryWorkflow) {
                    bottomBar.height
                } else {
                    bottomBar.height + ViewExtensions.dpToPx(26)
                }
                ViewExtensions.updatePadding(scrollView, 0, endPadding, 7)
                // This is the same 1.5-height, 500 ms slide-in as mode 1. Its callbacks come from
                // ViewActionHandler, and the start is delegated to AnimationStartRunnable after
                // 500 ms.
                val translateAnim =
                    TranslateAnimation(0f, 0f, (bottomBar.height * 1.5).toFloat(), 0f)
                translateAnim.duration = 500L
                translateAnim.setAnimationListener(
                    AnimationListenerAdapter(
                        ViewActionHandler(6, binding),
                        AnimationIgnoreLambda,
                        4,
                    )
                )
                val delayHandler = android.os.Handler(android.os.Looper.getMainLooper())
                delayHandler.postDelayed(
                    AnimationStartRunnable(binding, translateAnim, 16),
                    500L,
                )
            }
            7 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = owner as ManufacturerItemDetailsActivity
                val item = data as ManufacturerItem
                // When manufacturerInformation is null, the safe call passes null to prefetchItems
                // instead of throwing.
                activity.prefetchItems(
                    item.information.manufacturerInformation?.faqList
                )
            }
            8 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val descView = owner as TextView
                // layout stays null until the text has been laid out, and in that case nothing
                // changes.
                val layout = descView.layout
                if (layout != null) {
                    val n = layout.lineCount
                    // A non-zero ellipsis count on the last line means the text was truncated, so
                    // the companion view in data is shown. This branch never hides that view.
                    if (n > 0 && layout.getEllipsisCount(n - 1) > 0) {
                        (data as TextView).visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Every mode outside 0 to 8 lands here. It runs the same clipped-chip rebuild as
                // mode 0, for ManufacturerItemDetailsFragment, whose binding is accessed without a
                // null assertion.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dm = DisplayMetrics()
                val f = owner as ManufacturerItemDetailsFragment
                f.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                val firstRect = Rect()
                val lastRect = Rect()
                val firstChip = f.binding.itemsContainer.getChildAt(0)
                val lastChip = f.binding.itemsContainer.getChildAt(f.binding.itemsContainer.childCount - 1)
                if (!firstChip.getLocalVisibleRect(firstRect) || !lastChip.getLocalVisibleRect(lastRect)) {
                    f.binding.itemsContainer.removeAllViews()
                    for (item in (data as HashSet<Int>)) {
                        val chip = TagChipView(f.requireActivity(), item)
                        chip.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        f.binding.itemsContainer.addView(chip)
                    }
                }
            }
        }
    }
}
