package wc

import vc.JsonNode

/** Encodes into a JSON tree: each element is put under the tag of the property being written. */
class TreeEncoder {
    val tags = ArrayList<Any>()
    val content = LinkedHashMap<String, JsonNode>()

    fun putElement(key: String, element: JsonNode) {
        content[key] = element
    }
}
