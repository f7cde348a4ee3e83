package listitem

import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** One row of an item list: its item, the kind of row, and the items of a row that holds several. */
data class ItemWrapper(
    val item: Any?,
    val kind: ItemKind,
    val items: List<ManufacturerItem?>?,
)
