package json

import org.json.JSONArray
import org.json.JSONObject

/** JSON objects as plain maps. */
object JsonMaps {
    /** [json] as a map: nested objects become maps, arrays lists, JSON null null. */
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any?> {
        // LinkedHashMap keeps the keys in the order keys() gives them.
        val map = LinkedHashMap<String, Any?>()
        for (key in json.keys()) map[key] = plain(json.get(key))
        return map
    }

    private fun plain(value: Any?): Any? = when (value) {
        // org.json stores JSON null as the JSONObject.NULL sentinel, turned into Kotlin null here.
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        else -> value
    }
}
