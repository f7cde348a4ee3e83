package app.item.holder

import android.view.View
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** One item slot of a manufacturer row as impression tracking sees it: its item, its view and where it sits. */
class ManufacturerSlot(
    val manufacturer: ManufacturerItem?,
    val view: View?,
    val rowIndex: Int,
    val columnIndex: Int,
)
