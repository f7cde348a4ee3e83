/*
 * On every scroll change, asks the details activity to prefetch from the item's manufacturer FAQ
 * list until the activity reports all items loaded.
 */
package app.item.holder

import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem

class FaqScrollListener(
    val activity: ManufacturerItemDetailsActivity,
    val item: ManufacturerItem,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (!activity.allItemsLoaded) {
            activity.prefetchItems(item.information.manufacturerInformation?.faqList)
        }
    }
}
