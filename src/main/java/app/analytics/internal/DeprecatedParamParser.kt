package app.analytics.internal

import org.json.JSONArray

/** Reads a deprecated-parameter list from the settings JSON. */
object DeprecatedParamParser {
    /**
     * Keeps the array's order; an empty array gives an empty list.
     */
    fun parseDeprecatedParams(params: JSONArray): List<String> = List(params.length()) { params.getString(it) }
}
