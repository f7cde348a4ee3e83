package app.item.holder

import com.app.tgtg.model.remote.item.response.ManufacturerItem
import databinding.ManufacturerItemRowBinding

class ItemBindingsHolder(
    items: List<Any?>?,
    val itemBinding: ManufacturerItemRowBinding,
    val listener: AdapterCallback?,
) {
    /**
     * Keeps insertion order of cached bindings.
     */
    val bindingCache = LinkedHashMap<Any, Any>()

    /** A tap on an item slot opens that item through the listener. */
    fun handleMapViewSelectedClick(item: ManufacturerItem) {
        listener?.onItemClicked(item)
    }
}
