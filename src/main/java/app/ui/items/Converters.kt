package app.ui.items

import com.app.tgtg.model.remote.order.OrderState
import com.google.gson.Gson

/** Type converters of the local database's order columns. */
object Converters {
    /**
     * One Gson instance serves every conversion.
     */
    private val gson = Gson()

    /**
     * Stores the constant's name, so renaming an OrderState constant changes what is written.
     */
    @JvmStatic
    fun stateName(state: OrderState): String = state.name

    /** The URLs as a JSON array, or null when there are none. */
    @JvmStatic
    fun trackAndTraceUrlsToString(urls: List<String>?): String? = urls?.let { gson.toJson(it) }
}
