/*
 * Binds a flash-sale card in two levels: FlashSalesCardBinding resolves fifteen children of the
 * card layout, and the last, disabledOverlay, is an included layout handed to
 * FlashSalesDisabledBinding.bind, which resolves its store logo, favourite icon and two disabled
 * marks. Callers reach every view through fields, with the disabled look under disabledOverlay.
 * Only the card binding inflates; the overlay binding wraps a view that already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

/** View binding of layout/view_discover_flash_card.xml (a flash-sale card), written by hand in the generated form. */
class FlashSalesCardBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val space: View,
    @JvmField val clickTarget: View,
    @JvmField val card: View,
    @JvmField val background: View,
    @JvmField val storeCoverImage: ImageView,
    @JvmField val collectWithinTitle: TextView,
    @JvmField val collectTimer: TextView,
    @JvmField val outOfTime: TextView,
    @JvmField val storeName: TextView,
    @JvmField val itemName: TextView,
    @JvmField val distance: TextView,
    @JvmField val priceText: TextView,
    @JvmField val favIcon: FavoriteIconView,
    @JvmField val inactiveOverlay: View,
    @JvmField val disabledOverlay: FlashSalesDisabledBinding,
) {
    /**
     * LinearLayout because bind casts the card root to it.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Inflates the card detached so it takes the parent's layout params, then adds it only
         * when attachToParent is true and parent isn't null.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FlashSalesCardBinding {
            val root = inflater.inflate(R.layout.view_discover_flash_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Fifteen positional lookups, so their order must follow the constructor. space,
         * clickTarget, card, background and inactiveOverlay are typed as plain View and accept any
         * view class; favIcon must be a FavoriteIconView and the text fields TextViews. The view
         * with ID disabledOverlay is the root passed to the overlay binding, so all four overlay
         * IDs must sit below it.
         */
        @JvmStatic
        fun bind(rootView: View): FlashSalesCardBinding =
            FlashSalesCardBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.space),
                ViewCompat.requireViewById(rootView, R.id.clickTarget),
                ViewCompat.requireViewById(rootView, R.id.card),
                ViewCompat.requireViewById(rootView, R.id.background),
                ViewCompat.requireViewById(rootView, R.id.storeCoverImage),
                ViewCompat.requireViewById(rootView, R.id.collectWithinTitle),
                ViewCompat.requireViewById(rootView, R.id.collectTimer),
                ViewCompat.requireViewById(rootView, R.id.outOfTime),
                ViewCompat.requireViewById(rootView, R.id.storeName),
                ViewCompat.requireViewById(rootView, R.id.itemName),
                ViewCompat.requireViewById(rootView, R.id.distance),
                ViewCompat.requireViewById(rootView, R.id.priceText),
                ViewCompat.requireViewById(rootView, R.id.favIcon),
                ViewCompat.requireViewById(rootView, R.id.inactiveOverlay),
                FlashSalesDisabledBinding.bind(ViewCompat.requireViewById(rootView, R.id.disabledOverlay)),
            )
    }
}

/** View binding of layout/view_discover_flash_disabled.xml (a flash-sale card's disabled look), written by hand in the generated form. */
class FlashSalesDisabledBinding private constructor(
    private val rootView: View,
    @JvmField val ivStoreLogo: ImageView,
    @JvmField val iconFavorite: FavoriteIconView,
    @JvmField val ivFlashDisabled: View,
    @JvmField val ivFlashSalesRimDisabled: View,
) {
    /**
     * Plain View, since the overlay binding doesn't cast its root.
     */
    val root: View
        get() = rootView

    companion object {
        /**
         * Has no inflate; it is only reached through an existing view, such as the card's
         * disabledOverlay. Each of the four IDs must lie under that root or requireViewById throws
         * IllegalArgumentException; iconFavorite must be a FavoriteIconView.
         */
        @JvmStatic
        fun bind(rootView: View): FlashSalesDisabledBinding =
            FlashSalesDisabledBinding(
                rootView,
                ViewCompat.requireViewById(rootView, R.id.ivStoreLogo),
                ViewCompat.requireViewById(rootView, R.id.iconFavorite),
                ViewCompat.requireViewById(rootView, R.id.ivFlashDisabled),
                ViewCompat.requireViewById(rootView, R.id.ivFlashSalesRimDisabled),
            )
    }
}
