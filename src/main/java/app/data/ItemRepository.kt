package app.data

import androidx.recyclerview.widget.LinearLayoutManager
import app.api.RemoteApiService
import app.item.holder.ItemTarget
import app.tracking.ItemViewEvent
import app.tracking.SessionInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import java.util.Locale
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The item calls of the API for the signed-in user, a small item cache and item impressions. */
class ItemRepository(val api: RemoteApiService, val userRepository: UserRepository) {
    /**
     * The same repository as userRepository.
     */
    val session: UserRepository get() = userRepository

    /**
     * The same service as api.
     */
    val itemService: RemoteApiService get() = api

    /**
     * The device locale's language tag, read on each use.
     */
    val language: String get() = languageTag()

    /** When the manufacturer items were last loaded; 0 makes the next load a fresh one. */
    var lastSyncTime: Long = 0L

    /**
     * Insertion-ordered, oldest first, so trimCache drops from the front.
     */
    private val cachedItems = LinkedHashMap<String, BasicItem>()

    /** When [cacheItem] last took an item. */
    var cacheTimeMillis: Long = 0L

    /** How many items [cacheItem] keeps; lowering it drops the oldest, 0 empties the cache. */
    var cacheSize: Int = DEFAULT_CACHE_SIZE
        set(value) {
            // Applied at once, so lowering the size trims immediately.
            field = value
            trimCache()
        }

    /** Impressions waiting for their visibility delay, by item id and section. */
    val pendingItems: MutableMap<String, BasicItem> = HashMap()
    /**
     * Keyed like pendingItems.
     */
    val pendingSlots: MutableMap<String, ItemTarget> = HashMap()

    /** Ids of the items whose impression was already reported in the current list. */
    val trackedItems: MutableSet<String> = HashSet()

    /**
     * Falls back to the device locale's country when the user has no countryIso.
     */
    fun countryCode(): String = userRepository.getUser().countryIso ?: Locale.getDefault().country

    fun cacheItem(item: BasicItem) {
        // Removing first moves a re-cached item to the newest end. A plain put would keep its old
        // place in the insertion order and leave it first to be dropped.
        cachedItems.remove(item.information.itemId)
        cachedItems[item.information.itemId] = item
        cacheTimeMillis = System.currentTimeMillis()
        trimCache()
    }

    private fun trimCache() {
        val iterator = cachedItems.keys.iterator()
        // A negative size counts as 0. For example, with a size of 50 and 52 items, the two oldest
        // are removed.
        while (cachedItems.size > maxOf(cacheSize, 0) && iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
    }

    suspend fun getManufacturerItems(request: ManufacturerItemsRequest) = api.getManufacturerItems(request)

    suspend fun getManufacturerItemsV2(request: ManufacturerItemsV2Request) = api.getManufacturerItemsV2(request)

    /**
     * Sets only the item id, the session, the list, the position, the platform and APP_VERSION;
     * the other fields are fixed.
     */
    fun buildItemEvent(
        item: BasicItem,
        sessionInfo: SessionInfo,
        listId: String?,
        rowIndex: Int,
        columnIndex: Int,
    ): ItemViewEvent = ItemViewEvent(
        "", null, null, item.information.itemId, sessionInfo, 0, listId,
        rowIndex, columnIndex, null, null, null, PLATFORM, APP_VERSION, null,
    )

    /** Reports each visible item of [items] (adapter positions) once until [trackedItems] is cleared. */
    fun trackVisibleItems(
        items: List<BasicItem?>,
        layoutManager: LinearLayoutManager,
        sessionInfo: SessionInfo,
        onItem: (ItemViewEvent) -> Unit,
    ) {
        val first = layoutManager.findFirstVisibleItemPosition()
        // Clamped to the list, because the layout can report positions past its end.
        val last = minOf(layoutManager.findLastVisibleItemPosition(), items.size - 1)
        // Returns when nothing is visible, where the first position is negative, or when the list
        // is empty.
        if (first < 0 || last < first) return
        val horizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL
        for (position in first..last) {
            // Null entries are skipped and not marked as tracked.
            val item = items[position] ?: continue
            // The key is the item id joined with the session's string form, so the same item in
            // another session is reported again.
            if (!trackedItems.add(item.information.itemId + sessionInfo)) continue
            // A horizontal list reports the position as the column with row 0, and a vertical list
            // reports it as the row with column 0.
            onItem(buildItemEvent(item, sessionInfo, null, if (horizontal) 0 else position, if (horizontal) position else 0))
        }
    }

    fun logImpressions(
        items: List<BasicItem?>?,
        layoutManager: LinearLayoutManager,
        sessionInfo: SessionInfo,
        onImpression: (ItemViewEvent) -> Unit,
    ) = trackVisibleItems(items.orEmpty(), layoutManager, sessionInfo, onImpression)

    companion object {
        private const val DEFAULT_CACHE_SIZE = 50
        private const val PLATFORM = "Android"
        const val APP_VERSION = "24.4.20"

        fun languageTag(): String = Locale.getDefault().toLanguageTag()

        /** The platform's HTTP user agent, or "" where none is set. */
        fun userAgent(): String = System.getProperty("http.agent") ?: ""
    }

    /** The item [cacheItem] last took under this id, or null when the cache no longer holds it. */
    fun cachedItem(itemId: String): BasicItem? = cachedItems[itemId]

    /** Checks whether [view] (the [type] row at [position]) is seen: [onSeen] gets the answer of [checkVisibility] once the check's wait is over. */
    fun track(view: android.view.View?, type: items.ItemType, position: Int, onSeen: (Boolean) -> Unit) {
        // Without a view or a lifecycle owner nothing is checked and onSeen is never called. The
        // check is cancelled with the owner's lifecycle.
        val scope = view?.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        scope.launch { app.ui.items.VisibilityCheckCoroutine(view, this@ItemRepository, SEEN, SEEN_PERCENT, onSeen).check() }
    }

    /**
     * Whether [view] counts as seen: still shown after [config]'s wait, with at least [threshold] percent of its
     * area on screen.
     */
    suspend fun checkVisibility(view: android.view.View, config: app.ui.items.VisibilityConfig, threshold: Int): Boolean {
        // Waits first, so a view scrolled away during the delay counts as not seen.
        kotlinx.coroutines.delay(config.delayMillis)
        val shown = android.graphics.Rect()
        if (!app.ui.view.OrderCardComposables.isViewVisible(view) || !view.getGlobalVisibleRect(shown)) return false
        // Computed in Long so the area times 100 cannot overflow Int. For example, a 1080×2000
        // view shown 1080×1000 gives 108,000,000 against 50 × 2,160,000 = 108,000,000, which
        // counts as seen at exactly 50%.
        return shown.width().toLong() * shown.height() * 100 >= threshold.toLong() * view.width * view.height
    }

    /** A view is seen once shown for 300 ms, with half of it on screen. */
    private val SEEN = app.ui.items.VisibilityConfig(300)
    /**
     * A percentage of the view's area, compared in checkVisibility.
     */
    private val SEEN_PERCENT = 50
}
