/*
 * Wraps the store item layout, whose FrameLayout root is the only view bound; bind does no id
 * lookups and checks only the root's type before building the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.tgtg.R

/** View binding of layout/store_item.xml, written by hand in the generated form. */
class StoreItemBinding private constructor(
    private val rootView: FrameLayout,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): StoreItemBinding {
            val root = inflater.inflate(R.layout.store_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root of any other type throws ClassCastException here, before the binding is created.
         */
        @JvmStatic
        fun bind(rootView: View): StoreItemBinding =
            StoreItemBinding(
                rootView as FrameLayout,
            )
    }
}
