/*
 * Click listener that fires the item or store callback of a map single-store view, chosen by kind;
 * the clicked View itself is ignored.
 */
package app.browse.listing

import android.view.View

import com.app.tgtg.activities.main.fragments.browse.ui.MapSingleStoreItemView

class MapSingleStoreClickListener(
    private val view: MapSingleStoreItemView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(clicked: View) {
        // Only 0 selects the item callback; a null callback makes the click do nothing.
        when (kind) {
            0 -> {
                view.onItemClicked?.invoke()
            }
            else -> {
                view.onStoreClicked?.invoke()
            }
        }
    }
}
