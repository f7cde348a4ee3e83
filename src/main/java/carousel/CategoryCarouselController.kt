/*
 * Reports which category cards in a carousel are on screen. trackVisibleCards reads the first and
 * last visible positions from the controller's LinearLayoutManager and makes an ItemSlot for each
 * visible card. It passes each slot whose position is not yet in the paging controller's
 * trackedItems to the repository's track call. A slot is stored in trackedItems only when that
 * call's callback reports it as seen.
 */
package carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import databinding.RecyclerItemBinding
import app.ui.handlers.ViewActionHandler
import app.item.holder.AdapterItem
import app.item.holder.CategoryCardAdapter
import app.item.holder.ItemChangedCallback
import app.item.holder.ItemSlot
import app.item.holder.ItemTarget
import app.item.holder.ManufacturerPagingController
import items.ItemType
import kotlin.math.min

/*
 * Controller for the category carousel; reports the visible category cards for tracking
 */
class CategoryCarouselController(
    carouselItems: AdapterItem,
    carouselBinding: RecyclerItemBinding,
    val itemChangedCallback: ItemChangedCallback,
) {
    var adapter: CategoryCardAdapter? = null
    /**
     * Must be set before trackVisibleCards runs, because that method casts it to
     * LinearLayoutManager.
     */
    lateinit var layoutManager: RecyclerView.LayoutManager
    var needsLayout = true

    companion object {
        @JvmStatic
        fun trackVisibleCards(controller: CategoryCarouselController) {
            val visibleSlots = ArrayList<ItemSlot>()
            val adapter = controller.adapter ?: return
            val list = adapter.cards ?: return
            // A value of -1 means no item is visible, for example before layout.
            if ((controller.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == -1 || (controller.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == -1) return
            var adapterPosition = (controller.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // Clamped to the card list: with visible positions 2 to 7 and 5 cards, end is 4.
            val end = min((controller.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(), list.size - 1)

            if (adapterPosition <= end) {
                do {
                    val card = list[adapterPosition] as CategoryCard
                    val viewAtPosition = (controller.layoutManager as LinearLayoutManager).findViewByPosition(adapterPosition)
                    visibleSlots.add(ItemSlot(ItemTarget(null, card.id, null), viewAtPosition, adapterPosition, 0))
                }
                // The post-increment compares the old value, so end itself is visited: a start of
                // 2 and an end of 4 give 2, 3 and 4.
                while (adapterPosition++ != end)
            }

            val adapterItemType = AdapterItemType.SMALL_CARDS_CAROUSEL
            // The change callback must be a ManufacturerPagingController, or this cast throws.
            val manufacturerItemPagingController = controller.itemChangedCallback as ManufacturerPagingController
            when (adapterItemType) {
                AdapterItemType.SMALL_CARDS_CAROUSEL -> {
                    for (itemSlot in visibleSlots) {
                        // Keyed by adapter position, not card id, so a different card that later
                        // appears at the same position is skipped.
                        if (!manufacturerItemPagingController.trackedItems.containsKey(itemSlot.position)) {
                            manufacturerItemPagingController.itemRepository().track(
                                itemSlot.view,
                                ItemType.DELIVERY_CATEGORY_ITEM,
                                itemSlot.position,
                                { seen -> if (seen) manufacturerItemPagingController.trackedItems[itemSlot.position] = itemSlot }
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
