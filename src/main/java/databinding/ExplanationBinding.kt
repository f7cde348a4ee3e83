/*
 * Binds an explanation screen with an animation, an image, a title, body text and primary and
 * secondary buttons, so callers fill and wire them through fields; inflate creates the tree, bind
 * resolves an existing one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** View binding of layout/explanation.xml, written by hand in the generated form. */
class ExplanationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val imageView: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val bodyText: TextView,
    @JvmField val primaryButton: Button,
    @JvmField val secondaryButton: Button,
) {
    /**
     * LinearLayout because bind casts the root to that class.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Inflates with attachToRoot false, then adds the view to parent only when attachToParent
         * is true.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ExplanationBinding {
            val root = inflater.inflate(R.layout.explanation, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Six lookups in constructor order; a view of the wrong class, say a plain View under
         * primaryButton, throws ClassCastException, and a missing ID throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): ExplanationBinding =
            ExplanationBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.animationView),
                ViewCompat.requireViewById(rootView, R.id.imageView),
                ViewCompat.requireViewById(rootView, R.id.titleText),
                ViewCompat.requireViewById(rootView, R.id.bodyText),
                ViewCompat.requireViewById(rootView, R.id.primaryButton),
                ViewCompat.requireViewById(rootView, R.id.secondaryButton),
            )
    }
}
