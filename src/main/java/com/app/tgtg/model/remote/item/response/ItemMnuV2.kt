package com.app.tgtg.model.remote.item.response

/** A manufacturer feed element showing one item for sale. */
class ItemMnuV2(
    val item: ManufacturerItem = ManufacturerItem(),
    availableStock: Int = 0,
) : BaseItemMnuV2(availableStock)
