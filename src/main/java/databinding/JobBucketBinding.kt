/*
 * Wraps an inflated careers card so callers reach its context text, headline text and close
 * control as typed fields instead of repeated lookups. Callers either inflate through the
 * companion, which ends in bind, or hand an existing view to bind directly. Both paths yield one
 * binding per view tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/view_discover_vertical_card.xml (the careers card), written by hand in the generated form. */
class JobBucketBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val jobContextText: TextView,
    @JvmField val jobHeadlineText: TextView,
    @JvmField val closeBtn: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): JobBucketBinding {
            // Passing parent with false lets the inflater size the card from the parent's layout
            // params without attaching it yet.
            val root = inflater.inflate(R.layout.view_discover_vertical_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): JobBucketBinding =
            JobBucketBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.jobContextText),
                ViewCompat.requireViewById(rootView, R.id.jobHeadlineText),
                ViewCompat.requireViewById(rootView, R.id.closeBtn),
            )
    }
}
