package com.app.tgtg.model.remote.item.response

/** An element of the manufacturer feed that sells something: how many are left to buy. */
open class BaseItemMnuV2(
    val availableStock: Int = 0,
)
