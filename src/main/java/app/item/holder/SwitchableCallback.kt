/*
 * Forwards position and item changes to an optional delegate; every type value, zero or not, takes
 * the same path, and a null delegate turns both calls into no-ops.
 */
package app.item.holder

import listing.ItemChangeListener
import listing.ListItem

class SwitchableCallback(
  val delegate: ItemChangeListener?,
  val type: Int
) : ItemChangeListener {

  override fun onPositionChanged(position: Int) {
    when (type) {
      0 -> delegate?.onPositionChanged(position)
      else -> delegate?.onPositionChanged(position)
    }
  }

  override fun onItemChanged(item: ListItem, position: Int) {
    when (type) {
      0 -> delegate?.onItemChanged(item, position)
      else -> delegate?.onItemChanged(item, position)
    }
  }
}
