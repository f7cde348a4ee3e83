package app.item.holder

import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** The host of a manufacturer item list: the rows report their clicks here. */
interface ItemChangedCallback {
    /**
     * The item may be null, so implementations must handle a click without one.
     */
    fun onItemClicked(item: ManufacturerItem?)
}
