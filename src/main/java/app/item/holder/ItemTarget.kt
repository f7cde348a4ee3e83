/*
 * Holds a target item id with an optional list position and source.
 */
package app.item.holder

class ItemTarget(
    val position: Int?,
    val itemId: String,
    val source: String?,
)
