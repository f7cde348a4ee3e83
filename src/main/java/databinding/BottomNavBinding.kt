package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/bottom_nav.xml, written by hand in the generated form. */
class BottomNavBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val bottomNavShadowMnu: View,
    @JvmField val bottomNavLayoutMnu: FrameLayout,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BottomNavBinding {
            val root = inflater.inflate(R.layout.bottom_nav, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BottomNavBinding =
            BottomNavBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.bottomNavShadowMnu),
                ViewCompat.requireViewById(rootView, R.id.bottomNavLayoutMnu),
            )
    }
}
