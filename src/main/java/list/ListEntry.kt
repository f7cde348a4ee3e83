package list

import com.app.tgtg.model.remote.item.response.BasicItem

/** An entry of an item list; [item] is null for entries that are not items (headers, cards). */
interface ListEntry {
    /**
     * Check for null: headers and cards carry no item.
     */
    val item: BasicItem?
}
