package app.item.holder

import com.app.tgtg.model.remote.item.response.DuoMnuV2
import com.app.tgtg.model.remote.item.response.HeaderMnuV2
import com.app.tgtg.model.remote.item.response.InfoMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemsCarouselMnuV2
import com.app.tgtg.model.remote.item.response.TextMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/** One row of the modular feed: the feed element it shows. */
class AdapterItem(val element: FeedElement?)

/** A modular feed element; its type picks the row's layout. */
@JsonAdapter(FeedElementDeserializer::class)
open class FeedElement(val elementType: AdapterItemType? = null)

/** Reads a feed element as the class its `elementType` names; an unknown type stays a bare element. */
class FeedElementDeserializer : JsonDeserializer<FeedElement> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeedElement {
        // The name must match an enum constant exactly; a missing field gives an unknown type, and
        // json that is not an object throws.
        val type = AdapterItemType.entries.firstOrNull { it.name == json.asJsonObject["elementType"]?.asString }
        // Types not listed here, known or not, become a bare element of that type with no other
        // fields read.
        val elementClass = when (type) {
            AdapterItemType.ITEM -> ItemMnuV2::class.java
            AdapterItemType.ELEMENT_HEADER -> HeaderMnuV2::class.java
            AdapterItemType.PARCEL_TEXT -> TextMnuV2::class.java
            AdapterItemType.MANUFACTURER_STORY_CARD -> InfoMnuV2::class.java
            AdapterItemType.DUO_ITEMS_V2 -> DuoMnuV2::class.java
            AdapterItemType.SMALL_CARDS_CAROUSEL -> ItemsCarouselMnuV2::class.java
            else -> return FeedElement(type)
        }
        // Gson reads the json again as the chosen class, filling its own fields.
        return context.deserialize(json, elementClass)
    }
}
