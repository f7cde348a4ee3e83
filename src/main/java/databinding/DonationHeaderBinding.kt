/*
 * Wraps the donation header, whose only field container is the FrameLayout root itself; inflate
 * builds it and bind casts an existing view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.tgtg.R

/** View binding of layout/donation_header.xml, written by hand in the generated form. */
class DonationHeaderBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val container: FrameLayout,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        /**
         * Attaches to parent only when attachToParent is true and parent is given.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DonationHeaderBinding {
            val root = inflater.inflate(R.layout.donation_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * container and root are the same object; a root of another class fails the cast.
         */
        @JvmStatic
        fun bind(rootView: View): DonationHeaderBinding =
            DonationHeaderBinding(rootView as FrameLayout, rootView)
    }
}
