package com.app.tgtg.model.remote.manufacturer.request

/**
 * All lists default to empty; the companion holds the values to send.
 */
data class ManufacturerItemsV2Request(
    val groupTypes: List<String> = emptyList(),
    val elementTypes: List<AdapterItemType> = emptyList(),
    val actionTypes: List<String> = emptyList(),
    val manufacturerId: String? = null,
) {
    companion object {
        /** The tree names no group or action type, so none is asked for. */
        val knownGroupTypes: List<String> = emptyList()

        /** The element types the manufacturer list can show. */
        val knownElementTypes: List<AdapterItemType> = AdapterItemType.entries
        /**
         * Empty like knownGroupTypes, so no action type is requested.
         */
        val knownActionTypes: List<String> = emptyList()
    }
}
