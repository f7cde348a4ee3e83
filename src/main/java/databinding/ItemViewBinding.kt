/*
 * Holds all thirty-four child views of the item detail screen under a FrameLayout root. They cover
 * a MotionLayout; toolbar back, share and favorite controls with the store name; a
 * NestedScrollView; the cover image, tag banner, header, logo and tags; the module views for info,
 * sold out, pickup, address, description, rating, packaging and nearby stores; the bottom bar with
 * buyButton and btnPositive; and the overlay, purchase animation and loading views. inflate builds
 * the tree and calls bind. The fields are @JvmField, so Java reads them directly.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView
import com.app.tgtg.activities.itemview.modules.PickupModuleView
import com.app.tgtg.activities.itemview.modules.PurchaseAnimationView
import com.app.tgtg.activities.itemview.modules.SoldOutModuleView
import com.app.tgtg.customview.FavoriteIconView
import ui.ItemTagsView

/** View binding of layout/item_view.xml, written by hand in the generated form. */
class ItemViewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val motionLayout: MotionLayout,
    @JvmField val backButton: ImageView,
    @JvmField val toolbarStoreName: TextView,
    @JvmField val shareButton: FrameLayout,
    @JvmField val ibShare: ImageView,
    @JvmField val favoriteButton: FrameLayout,
    @JvmField val itemViewFavIcon: FavoriteIconView,
    @JvmField val itemViewScrollView: NestedScrollView,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val coverImage: ImageView,
    @JvmField val tagBanner: TextView,
    @JvmField val headerView: LinearLayout,
    @JvmField val ivStoreLogo: ImageView,
    @JvmField val storeName: TextView,
    @JvmField val cvTags: ItemTagsView,
    @JvmField val itemInfoView: ItemInfoModuleView,
    @JvmField val soldOutView: SoldOutModuleView,
    @JvmField val pickupView: PickupModuleView,
    @JvmField val addressView: ItemAddressModuleView,
    @JvmField val descriptionView: DescriptionModuleView,
    @JvmField val ratingView: ItemRatingModuleView,
    @JvmField val packagingView: PackagingInfoModuleView,
    @JvmField val favoriteTooltipContainer: FrameLayout,
    @JvmField val nearByStoresBottomView: FrameLayout,
    @JvmField val nearByStoresExpView: NearByStoresModuleViewExp,
    @JvmField val bottomBar: FrameLayout,
    @JvmField val bottomNavLayout: LinearLayout,
    @JvmField val bottomNavShadow: View,
    @JvmField val bottomNav: LinearLayout,
    @JvmField val btnPositive: Button,
    @JvmField val buyButton: Button,
    @JvmField val overlayView: FrameLayout,
    @JvmField val animationView: PurchaseAnimationView,
    @JvmField val loadingView: FrameLayout,
) {
    // root returns the same View that bind received, typed as FrameLayout. It is the node to
    // attach or return, while every other field is only a reference into its subtree.
    val root: FrameLayout
        get() = rootView

    // The constructor is private, so this companion holds the only two ways to create a binding.
    // Both end in bind, so every instance has passed the same root cast and the same 34 lookups.
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemViewBinding {
            // parent supplies only layout params here. With attachToRoot false, the inflater sizes
            // the root for parent's type but does not add it, leaving attachment to the next line.
            val root = inflater.inflate(R.layout.item_view, parent, false)
            // The root is attached only when attachToParent is true and parent is non-null. If
            // attachToParent is true but parent is null, nothing is added and a detached binding
            // is returned.
            if (attachToParent) parent?.addView(root)
            // bind runs after addView, so when the root is attached, the returned binding already
            // belongs to parent.
            return bind(root)
        }

        /**
         * Arguments go to the constructor by position. Many slots share a class, such as the seven
         * FrameLayout children and the three TextViews, so swapping the overlayView and
         * loadingView lines compiles and leaves each field on the other's view. Slots with
         * distinct classes, such as the module views, throw ClassCastException if the id names
         * another class. Any absent id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): ItemViewBinding =
            ItemViewBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.motionLayout),
                ViewCompat.requireViewById(rootView, R.id.backButton),
                ViewCompat.requireViewById(rootView, R.id.toolbarStoreName),
                ViewCompat.requireViewById(rootView, R.id.shareButton),
                ViewCompat.requireViewById(rootView, R.id.ibShare),
                ViewCompat.requireViewById(rootView, R.id.favoriteButton),
                ViewCompat.requireViewById(rootView, R.id.itemViewFavIcon),
                ViewCompat.requireViewById(rootView, R.id.itemViewScrollView),
                ViewCompat.requireViewById(rootView, R.id.contentContainer),
                ViewCompat.requireViewById(rootView, R.id.coverImage),
                ViewCompat.requireViewById(rootView, R.id.tagBanner),
                ViewCompat.requireViewById(rootView, R.id.headerView),
                ViewCompat.requireViewById(rootView, R.id.ivStoreLogo),
                ViewCompat.requireViewById(rootView, R.id.storeName),
                ViewCompat.requireViewById(rootView, R.id.cvTags),
                ViewCompat.requireViewById(rootView, R.id.itemInfoView),
                ViewCompat.requireViewById(rootView, R.id.soldOutView),
                ViewCompat.requireViewById(rootView, R.id.pickupView),
                ViewCompat.requireViewById(rootView, R.id.addressView),
                ViewCompat.requireViewById(rootView, R.id.descriptionView),
                ViewCompat.requireViewById(rootView, R.id.ratingView),
                ViewCompat.requireViewById(rootView, R.id.packagingView),
                ViewCompat.requireViewById(rootView, R.id.favoriteTooltipContainer),
                ViewCompat.requireViewById(rootView, R.id.nearByStoresBottomView),
                ViewCompat.requireViewById(rootView, R.id.nearByStoresExpView),
                ViewCompat.requireViewById(rootView, R.id.bottomBar),
                ViewCompat.requireViewById(rootView, R.id.bottomNavLayout),
                ViewCompat.requireViewById(rootView, R.id.bottomNavShadow),
                ViewCompat.requireViewById(rootView, R.id.bottomNav),
                ViewCompat.requireViewById(rootView, R.id.btnPositive),
                ViewCompat.requireViewById(rootView, R.id.buyButton),
                ViewCompat.requireViewById(rootView, R.id.overlayView),
                ViewCompat.requireViewById(rootView, R.id.animationView),
                ViewCompat.requireViewById(rootView, R.id.loadingView),
            )
    }
}
