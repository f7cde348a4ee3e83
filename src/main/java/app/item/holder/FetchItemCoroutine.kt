/*
 * Fetches one manufacturer item by id for a location. It builds a request from the signed-in
 * user's id and the location, adds the language tag and country code, and asks the item service.
 */
package app.item.holder

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import app.data.ItemRepository

class FetchItemCoroutine(
    val itemRepository: ItemRepository,
    val itemId: String,
    val location: LatLngInfo,
) {
    suspend operator fun invoke(): Result<ManufacturerItem> {
        val itemService = itemRepository.itemService
        val itemRequest: ItemRequest = ItemRequest(itemRepository.userRepository.getUser().userId, location)
        val languageTag: String = ItemRepository.languageTag()
        val countryCode: String = itemRepository.countryCode()
        // mapCatching turns a response of another item type into a failed Result holding
        // ClassCastException instead of throwing.
        return itemService.getManufacturerItem(itemId, itemRequest, languageTag, countryCode)
            .mapCatching { it as ManufacturerItem }
    }
}
