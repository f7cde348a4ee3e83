/*
 * Holds a category card and its item-change callback; the binding argument is taken but not kept.
 */
package carousel

import com.app.tgtg.model.remote.item.response.CategoryCard
import databinding.CategoryCardBinding
import app.item.holder.ItemChangedCallback

class CategoryCardItem(
    val categoryCard: CategoryCard,
    itemBinding: CategoryCardBinding,
    val itemChangedCallback: ItemChangedCallback,
) {
}
