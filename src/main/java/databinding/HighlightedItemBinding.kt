package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.tgtg.R

/** View binding of layout/highlighted_item.xml, written by hand in the generated form. */
class HighlightedItemBinding private constructor(
    private val rootView: FrameLayout,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): HighlightedItemBinding {
            val root = inflater.inflate(R.layout.highlighted_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HighlightedItemBinding =
            HighlightedItemBinding(
                rootView as FrameLayout,
            )
    }
}
