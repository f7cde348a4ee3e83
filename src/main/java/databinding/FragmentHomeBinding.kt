/*
 * Wraps fragment_home's FrameLayout root and one child FrameLayout found by the container id.
 * inflate always ends in bind, so both factories give the same binding for the same tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/fragment_home.xml, written by hand in the generated form. */
class FragmentHomeBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val container: FrameLayout,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentHomeBinding {
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is cast to FrameLayout before the lookup, so binding a tree whose root is
         * another class throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentHomeBinding =
            FragmentHomeBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.container),
            )
    }
}
