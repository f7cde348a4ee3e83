package util

import android.content.Context
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** The item's name, or its display name when it has none. */
fun Context.itemName(item: ManufacturerItem): String =
    item.information.name?.takeIf { it.isNotEmpty() } ?: item.displayName ?: ""

/** The tags' texts for a spoken description, each followed by a "... " pause. */
fun tagsText(tags: List<ItemTagInfo>?): String =
    tags.orEmpty().mapNotNull { it.longText }.joinToString("") { "$it... " }
