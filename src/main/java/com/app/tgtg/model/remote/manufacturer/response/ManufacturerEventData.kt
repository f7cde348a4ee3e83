/*
 * Counts of a manufacturer's available and sold-out items, each zero when absent.
 */
package com.app.tgtg.model.remote.manufacturer.response

data class ManufacturerEventData(
    val availableItemCount: Int = 0,
    val soldOutItemCount: Int = 0,
)
