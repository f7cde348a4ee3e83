/*
 * Holds the two LottieAnimationViews of the collection confirmation, animationViewStep1 and
 * animationViewStep2, inside a FrameLayout root; inflate creates the tree, bind resolves an
 * existing one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** View binding of layout/collection_confirmation.xml, written by hand in the generated form. */
class CollectionConfirmationBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val animationViewStep1: LottieAnimationView,
    @JvmField val animationViewStep2: LottieAnimationView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        /**
         * Inflates with attachToRoot false, then calls addView itself, so the returned binding's
         * root is the confirmation layout, not the parent.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CollectionConfirmationBinding {
            val root = inflater.inflate(R.layout.collection_confirmation, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Both animations are found by ID below the root; swapping the two IDs in the layout would
         * swap the fields without any error.
         */
        @JvmStatic
        fun bind(rootView: View): CollectionConfirmationBinding =
            CollectionConfirmationBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.animationViewStep1),
                ViewCompat.requireViewById(rootView, R.id.animationViewStep2),
            )
    }
}
