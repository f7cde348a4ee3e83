package itemextensions

import android.content.Context
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem

/** The item's name as shown, falling back to its display name; "" when it has neither. */
fun getItemName(context: Context, item: BasicItem): String =
    item.information.name ?: item.displayName ?: ""

/** True while the item can still be bought. */
fun isItemAvailable(item: BasicItem): Boolean = item.isActiveOrAvailable()

/** The tags' texts read out one after the other, each followed by "... "; "" without tags. */
fun List<ItemTagInfo>?.joinTagTexts(): String =
    this.orEmpty().mapNotNull { it.longText }.joinToString("") { "$it... " }
