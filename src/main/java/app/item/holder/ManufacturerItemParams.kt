/*
 * Bundles one bind's manufacturer item and callback; the brand flag and the binding are taken in
 * but not kept as properties.
 */
package app.item.holder

import databinding.ManufacturerItemBinding

import com.app.tgtg.model.remote.item.response.ManufacturerItem

internal class ManufacturerItemParams(
  showBrand: Boolean,
  val manufacturerItem: ManufacturerItem?,
  itemBinding: ManufacturerItemBinding,
  val itemChangedCallback: AdapterCallback?,
)
