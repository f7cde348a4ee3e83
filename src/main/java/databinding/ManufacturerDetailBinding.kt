/*
 * Binds a manufacturer detail screen: a MotionLayout header with back and share containers, their
 * icons and a top title, plus a NestedScrollView around a content column. It also covers a bottom
 * bar, an overlay with a loading spinner, and a bottom navigation area with its shadow. Callers
 * create it through inflate or bind it onto an existing tree through bind. Either way every field
 * is resolved once and then held for the binding's lifetime.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.app.tgtg.R

/** View binding of layout/manufacturer_detail.xml, written by hand in the generated form. */
class ManufacturerDetailBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val motionLayoutMnu: MotionLayout,
    @JvmField val ibBackContainerMnu: FrameLayout,
    @JvmField val ivLeftIcon: ImageView,
    @JvmField val itemNameTopTvMnu: TextView,
    @JvmField val ibShareContainerMnu: FrameLayout,
    @JvmField val ivRightIcon: ImageView,
    @JvmField val itemViewScrollViewMnu: NestedScrollView,
    @JvmField val contentView: LinearLayout,
    @JvmField val bottomBar: FrameLayout,
    @JvmField val overlayView: View,
    @JvmField val loadingView: ProgressBar,
    @JvmField val bottomNavShadowMnu: View,
    @JvmField val bottomNavLayoutMnu: FrameLayout,
) {
    /**
     * root is the outer FrameLayout, not motionLayoutMnu, so adding root to a parent brings the
     * motion header, the scroll content and the overlays in together.
     */
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ManufacturerDetailBinding {
            val root = inflater.inflate(R.layout.manufacturer_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Lookups search the whole tree under rootView, so fields nested inside motionLayoutMnu or
         * contentView are found from the root without naming their parents.
         */
        @JvmStatic
        fun bind(rootView: View): ManufacturerDetailBinding =
            ManufacturerDetailBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.motionLayoutMnu),
                ViewCompat.requireViewById(rootView, R.id.ibBackContainerMnu),
                ViewCompat.requireViewById(rootView, R.id.ivLeftIcon),
                ViewCompat.requireViewById(rootView, R.id.itemNameTopTvMnu),
                ViewCompat.requireViewById(rootView, R.id.ibShareContainerMnu),
                ViewCompat.requireViewById(rootView, R.id.ivRightIcon),
                ViewCompat.requireViewById(rootView, R.id.itemViewScrollViewMnu),
                ViewCompat.requireViewById(rootView, R.id.contentView),
                ViewCompat.requireViewById(rootView, R.id.bottomBar),
                ViewCompat.requireViewById(rootView, R.id.overlayView),
                ViewCompat.requireViewById(rootView, R.id.loadingView),
                ViewCompat.requireViewById(rootView, R.id.bottomNavShadowMnu),
                ViewCompat.requireViewById(rootView, R.id.bottomNavLayoutMnu),
            )
    }
}
