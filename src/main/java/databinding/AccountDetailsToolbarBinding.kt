/*
 * Holds typed references to a toolbar's image and title views, on a LinearLayout root, so callers
 * skip repeated id lookups. inflate builds the view tree and passes it to bind, which casts the
 * root and finds each child by id. Other bindings call bind directly on an included toolbar view.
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

/** View binding of layout/account_details_toolbar.xml, written by hand in the generated form. */
class AccountDetailsToolbarBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val cImage: ImageView,
    @JvmField val cTitle: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): AccountDetailsToolbarBinding {
            // The inflater always gets attachToRoot false. A non-null parent still lets it build
            // layout params for the root, and the next line does the attaching.
            val root = inflater.inflate(R.layout.account_details_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind throws ClassCastException if rootView is not a LinearLayout. It throws
         * IllegalArgumentException from requireViewById if either id is missing below it.
         */
        @JvmStatic
        fun bind(rootView: View): AccountDetailsToolbarBinding =
            AccountDetailsToolbarBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.cImage),
                ViewCompat.requireViewById(rootView, R.id.cTitle),
            )
    }
}
