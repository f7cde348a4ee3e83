/*
 * Builds one list row for a store: a full-width text view that shows the store's name and branch.
 */
package W5

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.StoreInformation
import yb.ListItem

/** A store row of a logo-only bucket: the store's name and branch. */
class StoreData(val store: StoreInformation) : ListItem {
    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 16 dp are converted to pixels and truncated. At density 2.0 this gives 32 px on each
        // side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    override fun bind(view: View) {
        (view as TextView).text = store.storeNameAndBranch
    }
}
