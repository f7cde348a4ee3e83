package app.item.holder

import databinding.ItemBinding

class ItemBindingsHolder(
    list: List<Any>?,
    val itemBinding: ItemBinding,
    val listener: AdapterCallback?,
) {
    /**
     * Keeps insertion order of cached bindings.
     */
    val bindingCache = LinkedHashMap<Any, Any>()
}
