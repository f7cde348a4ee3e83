package app.ui.items

import com.app.tgtg.model.remote.item.ItemInformation

/** Makes an item's discount label, e.g. "-60%", from its price and its value. */
class DismissHandler {
    /** The label, or null when the item has no value above its price. */
    fun map(information: ItemInformation?): String? {
        val price = information?.displayPrice?.minorUnits ?: return null
        val value = information.displayValue?.minorUnits ?: return null
        // Also rules out a zero value, which would divide by zero below.
        if (value <= 0 || price >= value) return null
        // Integer division rounds down: price 399 and value 1000 give 601 * 100 / 1000 = 60, so
        // "-60%".
        return "-${(value - price) * 100 / value}%"
    }
}
